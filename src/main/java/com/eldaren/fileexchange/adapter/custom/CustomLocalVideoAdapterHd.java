/*
 * Fills rows for chosen videos with a rounded thumbnail loaded from the file path, the display
 * name, the stored duration and the current file size, plus a delete icon. Tapping the icon
 * removes the video from the shared ResourseCustomManage selection when it is present, then
 * redraws the list. It inflates the same row layout as the custom music adapter and finds its
 * views by id on each bind.
 */
package com.eldaren.fileexchange.adapter.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.image.ImageLoader;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.io.File;

public class CustomLocalVideoAdapterHd extends ListHdBaseAdapter<HdLocalVideo> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding mViewDataBindings = inflate(parent.getContext(), R.layout.sw_hd_local_video_item);
        return mViewDataBindings.getRoot();
    }

    @Override
    protected void bindView(View mView, int position, HdLocalVideo hdLocalVideo) {
        NiceImageView imagePic = mView.findViewById(R.id.imagePic);
        FrameLayout layoutCheckBox = mView.findViewById(R.id.layoutCheckBox);
        ImageView mCheckBox = mView.findViewById(R.id.mCheckBox);
        FrameLayout layoutItem = mView.findViewById(R.id.layoutItem);
        TextView textName = mView.findViewById(R.id.textName);
        TextView textDuration = mView.findViewById(R.id.textDuration);
        TextView textFileSize = mView.findViewById(R.id.textFileSize);
        // The thumbnail is loaded from the video's own path, and a library mipmap is passed as the
        // default image.
        ImageLoader.displayFilletImage(imagePic, hdLocalVideo.getPath(), com.landerex.lib.R.mipmap.defultdang);
        // Joining with an empty string turns a null display name into the text "null" rather than
        // throwing.
        textName.setText("" + hdLocalVideo.getDisplayName());
        File mFile = new File(hdLocalVideo.getPath());
        // The duration comes from the stored entry in both branches. Only the size needs the file
        // to exist, so it is shown only on that path and cleared otherwise.
        if (mFile.exists()) {
            textDuration.setText(StringUtils.generateTime(hdLocalVideo.getDuration()));
            textFileSize.setText("大小: " + FileUtils.renderFileSize(mFile.length()));
        } else {
            textDuration.setText(StringUtils.generateTime(hdLocalVideo.getDuration()));
            textFileSize.setText("");
        }
        // The listener is replaced on every bind, so a reused row removes the video it now shows
        // and not an earlier one.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only removes. If the video is not in the selection, the tap changes nothing
                // except that the list is redrawn.
                if (ResourseCustomManage.getInstance().isSelectVideo(hdLocalVideo)) {
                    ResourseCustomManage.getInstance().removeVideo(hdLocalVideo);
                }
                notifyDataSetChanged();
            }
        });
        mCheckBox.setImageResource(com.landerex.lib.R.mipmap.ic_delete_text);
    }

}
