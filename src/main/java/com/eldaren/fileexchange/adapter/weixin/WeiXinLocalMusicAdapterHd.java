/*
 * Binds song rows in a pick list, where tapping a row adds the song to the shared
 * ResourseWeiXinManage selection or removes it. Each row shows a fixed cover, the song title and
 * the file's size on disk. Each bind asks the manager whether the song is selected and picks the
 * check box icon and cover tint from that answer. After each toggle the list is redrawn, so every
 * visible row is bound again from the new state.
 */
package com.eldaren.fileexchange.adapter.weixin;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.io.File;

public class WeiXinLocalMusicAdapterHd extends ListHdBaseAdapter<HdLocalMusic> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding mViewDataBindings = inflate(parent.getContext(), R.layout.sw_hd_local_video_item);
        return mViewDataBindings.getRoot();
    }

    @Override
    protected void bindView(View mView, int position, HdLocalMusic mHdLocalMusic) {
        // The video item layout is reused for songs, so its views are found by id on each bind.
        NiceImageView imagePic = mView.findViewById(R.id.imagePic);
        ImageView mCheckBox = mView.findViewById(R.id.mCheckBox);
        FrameLayout  layoutCheckBox = mView.findViewById(R.id.layoutCheckBox);
        FrameLayout  layoutItem = mView.findViewById(R.id.layoutItem);
        TextView  textName = mView.findViewById(R.id.textName);
        TextView textDuration = mView.findViewById(R.id.textDuration);
        TextView textFileSize = mView.findViewById(R.id.textFileSize);
        // Songs show no duration, so the layout's duration field is hidden.
        textDuration.setVisibility(View.GONE);
        imagePic.setImageResource(R.mipmap.hdmusic_cover);
        textName.setText(StringUtils.formatString(mHdLocalMusic.getSong()));
        // File.length returns 0 when the file does not exist, so a missing song shows whatever
        // renderFileSize gives for 0 bytes.
        File mFile = new File(mHdLocalMusic.getPath());
        textFileSize.setText("大小: " + FileUtils.renderFileSize(mFile.length()));
        // Tapping anywhere on the row flips the selection. For example, an unselected song is
        // added by addMusic, and after the redraw it shows the pressed box and the selected tint.
        // Tapping again removes it.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseWeiXinManage.getInstance().isSelectMusic(mHdLocalMusic)) {
                    ResourseWeiXinManage.getInstance().removeMusic(mHdLocalMusic);
                } else {
                    ResourseWeiXinManage.getInstance().addMusic(mHdLocalMusic);
                }
                notifyDataSetChanged();
            }
        });
        // The selection state is read from the manager on every bind. Each branch sets both the
        // tint and the icon, so a reused row cannot keep the previous item's state.
        boolean mIsSelected = ResourseWeiXinManage.getInstance().isSelectMusic(mHdLocalMusic);
        if (mIsSelected) {
            // SRC_ATOP draws the color over the cover's opaque pixels. Only the color resource
            // differs between the selected and unselected states.
            imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), android.graphics.PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), android.graphics.PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }

    }

}
