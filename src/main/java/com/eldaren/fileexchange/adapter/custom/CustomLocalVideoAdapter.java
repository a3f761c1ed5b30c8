/*
 * Lists the LocalVideo entries chosen for the custom exchange. Each row shows a rounded thumbnail
 * loaded from the video path, its name, duration and on-disk size, and a delete icon. Tapping the
 * icon removes the video from the ResourseCustomManage selection and asks the adapter to bind all
 * rows again.
 */
package com.eldaren.fileexchange.adapter.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.image.ImageLoader;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.io.File;

/**
 * 功能说明：(自定义选取Video文件页面的子Adapter)
 */
public class CustomLocalVideoAdapter extends ListBaseAdapter<LocalVideo> {
    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        return inflate(parent.getContext(), R.layout.sw_local_video_item).getRoot();
    }

    @Override
    protected void bindView(View vHolder, int position, LocalVideo localVideo) {
        NiceImageView imagePic = vHolder.findViewById(R.id.imagePic);
        FrameLayout layoutCheckBox = vHolder.findViewById(R.id.layoutCheckBox);
        ImageView mCheckBox = vHolder.findViewById(R.id.mCheckBox);
        FrameLayout layoutItem = vHolder.findViewById(R.id.layoutItem);

        TextView textName = vHolder.findViewById(R.id.textName);
        TextView textDuration = vHolder.findViewById(R.id.textDuration);
        TextView textFileSize = vHolder.findViewById(R.id.textFileSize);

        // The thumbnail is loaded straight from the video file path, with the library placeholder
        // image passed along.
        ImageLoader.displayFilletImage(imagePic, localVideo.getPath(), com.cydadex.library.R.mipmap.defultdang);

        // Concatenating with an empty string turns a null display name into the literal text null.
        textName.setText("" + localVideo.getDisplayName());

        File file = new File(localVideo.getPath());
        // Duration comes from the entity and is shown whether or not the file is present. The size
        // line is filled only when the file exists and is set to empty otherwise, so a view bound
        // earlier never keeps an older size.
        if (file.exists()) {
            textDuration.setText(StringUtils.generateTime(localVideo.getDuration()));
            textFileSize.setText("大小: " + FileUtils.renderFileSize(file.length()));
        } else {
            textDuration.setText(StringUtils.generateTime(localVideo.getDuration()));
            textFileSize.setText("");
        }

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is skipped when the video is no longer selected; the redraw runs in both
                // cases.
                if (ResourseCustomManage.getInstance().isSelectVideo(localVideo)) {
                    ResourseCustomManage.getInstance().removeVideo(localVideo);
                }
                notifyDataSetChanged();

            }
        });

        mCheckBox.setImageResource(com.cydadex.library.R.mipmap.ic_delete_text);
    }
}
