/*
 * Binds rows of local music files using the video item layout: a fixed cover image, the formatted
 * song name, and a file size read from disk, with the duration view hidden. Tapping a row toggles
 * the track in the selection held by HdResourseManage.getInstance() and redraws the whole list.
 * Each bind then sets the cover tint and the checkbox icon from whether the track is selected.
 */
package com.eldaren.fileexchange.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.io.File;

public class HdLocalMusicAdapterHd extends ListHdBaseAdapter<HdLocalMusic> {


    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        // The video row layout is reused for music; bindView hides its duration view, because only
        // the cover, name and size are filled in.
        return inflate(parent.getContext(), R.layout.sw_hd_local_video_item).getRoot();
    }

    @Override
    protected void bindView(View itemView, final int position, final HdLocalMusic mHdLocalMusic) {
        NiceImageView picView = (NiceImageView) itemView.findViewById(R.id.imagePic);
        ImageView checkBox = (ImageView) itemView.findViewById(R.id.mCheckBox);
        FrameLayout checkBoxLayout = (FrameLayout) itemView.findViewById(R.id.layoutCheckBox);
        FrameLayout itemLayout = (FrameLayout) itemView.findViewById(R.id.layoutItem);
        TextView nameView = (TextView) itemView.findViewById(R.id.textName);
        TextView durationView = (TextView) itemView.findViewById(R.id.textDuration);
        TextView sizeView = (TextView) itemView.findViewById(R.id.textFileSize);

        durationView.setVisibility(View.GONE);
        picView.setImageResource(R.mipmap.hdmusic_cover);
        nameView.setText(StringUtils.formatString(mHdLocalMusic.getSong()));
        // The size is read at bind time with File.length() on the stored path, which returns 0 for
        // a missing file. That value is passed to FileUtils.renderFileSize.
        sizeView.setText("大小: "+ FileUtils.renderFileSize(new File(mHdLocalMusic.getPath()).length()));

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected track is removed and any other track is added. notifyDataSetChanged
                // then rebinds the list, so the block below redraws this row's tint and checkbox.
                if (HdResourseManage.getInstance().isHdSelectMusic(mHdLocalMusic)) {
                   HdResourseManage.getInstance().removeHdMusic(mHdLocalMusic);
                } else {
                    HdResourseManage.getInstance().addHdMusic(mHdLocalMusic);
                }

                notifyDataSetChanged();
            }
        });

        // A selected row gets a color_black_4 tint drawn over the cover with SRC_ATOP; an
        // unselected row gets color_black_5. Both branches set the tint and the icon, so a
        // recycled row view never keeps the look of its previous item.
        if (HdResourseManage.getInstance().isHdSelectMusic(mHdLocalMusic)) {
            picView.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            picView.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }
    }



}
