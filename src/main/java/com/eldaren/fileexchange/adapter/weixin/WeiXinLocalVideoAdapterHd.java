/*
 * Binds video rows in a pick list, where tapping a row adds the video to the shared
 * ResourseWeiXinManage selection or removes it. Each row shows a rounded thumbnail loaded from the
 * file path, the display name, the stored duration and the current file size. The manager holds
 * the selection, and each bind asks it whether the video is selected to choose the check box icon
 * and thumbnail tint. After a toggle the list is redrawn, so visible rows are bound again and
 * follow the manager's new state.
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
import com.landerex.lib.image.ImageLoader;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.io.File;

public class WeiXinLocalVideoAdapterHd extends ListHdBaseAdapter<HdLocalVideo> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding mViewDataBindings = inflate(parent.getContext(), R.layout.sw_hd_local_video_item);
        return mViewDataBindings.getRoot();
    }

    @Override
    protected void bindView(View mView, int position, HdLocalVideo hdLocalVideo) {
        // Views are looked up by id in the shared video row layout on every bind.
        NiceImageView imagePic = mView.findViewById(R.id.imagePic);
        FrameLayout layoutCheckBox = mView.findViewById(R.id.layoutCheckBox);
        ImageView mCheckBox = mView.findViewById(R.id.mCheckBox);
        FrameLayout layoutItem = mView.findViewById(R.id.layoutItem);
        TextView textName = mView.findViewById(R.id.textName);
        TextView textDuration = mView.findViewById(R.id.textDuration);
        TextView textFileSize = mView.findViewById(R.id.textFileSize);
        // The thumbnail is loaded straight from the video file path, and a library mipmap is
        // passed as the default image.
        ImageLoader.displayFilletImage(imagePic, hdLocalVideo.getPath(), com.landerex.lib.R.mipmap.defultdang);
        // Joining with an empty string makes a null display name show as the text "null" instead
        // of throwing.
        textName.setText("" + hdLocalVideo.getDisplayName());
        File mFile = new File(hdLocalVideo.getPath());
        // The duration always comes from the stored entry. The size text shows the file size when
        // the file still exists on disk and is cleared otherwise.
        if (mFile.exists()) {
            textDuration.setText(StringUtils.generateTime(hdLocalVideo.getDuration()));
            textFileSize.setText("大小: " + FileUtils.renderFileSize(mFile.length()));
        } else {
            textDuration.setText(StringUtils.generateTime(hdLocalVideo.getDuration()));
            textFileSize.setText("");
        }
        // A tap anywhere on the row toggles the video. For example, if it is unselected, addVideo
        // runs, and the redraw then shows the pressed box and the selected tint. A second tap runs
        // removeVideo and brings back the normal box.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseWeiXinManage.getInstance().isSelectVideo(hdLocalVideo)) {
                    ResourseWeiXinManage.getInstance().removeVideo(hdLocalVideo);
                } else {
                    ResourseWeiXinManage.getInstance().addVideo(hdLocalVideo);
                }
                notifyDataSetChanged();
            }
        });

        // The state is read fresh from the manager here. Both branches set the tint and the icon,
        // so a recycled row drops the previous item's look.
        boolean mIsSelected = ResourseWeiXinManage.getInstance().isSelectVideo(hdLocalVideo);
        if (mIsSelected) {
            // SRC_ATOP paints the color only over the thumbnail's opaque pixels. The two states
            // differ only by which color resource is used.
            imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), android.graphics.PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), android.graphics.PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }

    }

}
