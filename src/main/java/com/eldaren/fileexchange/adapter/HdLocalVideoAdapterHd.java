/*
 * Binds rows of local videos: a rounded thumbnail loaded from the file path, the display name, a
 * formatted duration and the on-disk size. Selection is held by HdResourseManage.getInstance().
 * Tapping a row adds the video to or removes it from that selection and rebinds the list. Each
 * bind tints the thumbnail and sets the checkbox from the current state.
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
import com.landerex.lib.image.ImageLoader;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.io.File;

public class HdLocalVideoAdapterHd extends ListHdBaseAdapter<HdLocalVideo> {


    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        return inflate(parent.getContext(), R.layout.sw_hd_local_video_item).getRoot();
    }

    @Override
    protected void bindView(View itemView, final int position, final HdLocalVideo hdLocalVideo) {
        NiceImageView picView = (NiceImageView) itemView.findViewById(R.id.imagePic);
        FrameLayout checkBoxLayout = (FrameLayout) itemView.findViewById(R.id.layoutCheckBox);
        ImageView checkBox = (ImageView) itemView.findViewById(R.id.mCheckBox);
        FrameLayout itemLayout = (FrameLayout) itemView.findViewById(R.id.layoutItem);
        TextView nameView = (TextView) itemView.findViewById(R.id.textName);
        TextView durationView = (TextView) itemView.findViewById(R.id.textDuration);
        TextView sizeView = (TextView) itemView.findViewById(R.id.textFileSize);

        // The thumbnail is loaded from the video path itself, with defultdang as the placeholder.
        // This overload takes no radius argument, unlike the image adapter's call, which passes 2.
        ImageLoader.displayFilletImage(picView, hdLocalVideo.getPath(),com.landerex.lib.R.mipmap.defultdang);

        // Concatenating with "" turns a null display name into the text "null" instead of passing
        // null to setText.
        nameView.setText(""+hdLocalVideo.getDisplayName());
        File file = new File(hdLocalVideo.getPath());
        // The size is read from disk only when the file exists. Otherwise sizeView is cleared,
        // while the duration always comes from the stored value.
        if(file.exists()) {
            durationView.setText(StringUtils.generateTime(hdLocalVideo.getDuration()));
            sizeView.setText("大小: "+FileUtils.renderFileSize(file.length()));
        }else{
            durationView.setText(StringUtils.generateTime(hdLocalVideo.getDuration()));
            sizeView.setText("");
        }
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles this video in or out of the selection. notifyDataSetChanged then
                // rebinds all rows, which reapplies the tint and checkbox below.
                if (HdResourseManage.getInstance().isHdSelectVideo(hdLocalVideo)) {
                    HdResourseManage.getInstance().removeHdVideo(hdLocalVideo);
                } else {
                    HdResourseManage.getInstance().addHdVideo(hdLocalVideo);
                }

                notifyDataSetChanged();
            }
        });

        // Selected rows get a color_black_4 tint over the thumbnail with SRC_ATOP; unselected rows
        // get color_black_5. Setting both the tint and the icon in each branch keeps recycled row
        // views from showing a previous item's state.
        if (HdResourseManage.getInstance().isHdSelectVideo(hdLocalVideo)) {
            picView.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            picView.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }
    }


}
