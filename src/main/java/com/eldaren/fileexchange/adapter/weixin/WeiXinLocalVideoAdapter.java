/*
 * Lists the LocalVideo entries on the WeChat exchange page as a multi-select list. Each row shows
 * a rounded thumbnail loaded from the video path, its name, duration and on-disk size. Tapping a
 * row toggles the video in the ResourseWeiXinManage selection and asks every row to bind again.
 * Each bind reads the selection to choose the check icon and the overlay tint.
 */
package com.eldaren.fileexchange.adapter.weixin;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.image.ImageLoader;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.io.File;

public class WeiXinLocalVideoAdapter extends ListBaseAdapter<LocalVideo> {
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

        // The thumbnail is loaded from the video file path, passing the library placeholder image.
        ImageLoader.displayFilletImage(imagePic, localVideo.getPath(), com.cydadex.library.R.mipmap.defultdang);

        // Concatenating with an empty string turns a null display name into the literal text null.
        textName.setText("" + localVideo.getDisplayName());

        File file = new File(localVideo.getPath());
        // Duration is taken from the entity in both branches. Only the size depends on the file
        // existing, and it is set to empty when the file is gone, so no earlier size lingers on
        // the view.
        if (file.exists()) {
            textDuration.setText(StringUtils.generateTime(localVideo.getDuration()));
            textFileSize.setText("大小: " + FileUtils.renderFileSize(file.length()));
        } else {
            textDuration.setText(StringUtils.generateTime(localVideo.getDuration()));
            textFileSize.setText("");
        }

        // Whole-row toggle. Selecting an unselected video adds it, removing a selected one drops
        // it, and notifyDataSetChanged makes the branch below repaint every row from the updated
        // selection.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseWeiXinManage.getInstance().isSelectVideo(localVideo)) {
                    ResourseWeiXinManage.getInstance().removeVideo(localVideo);
                } else {
                    ResourseWeiXinManage.getInstance().addVideo(localVideo);
                }
                notifyDataSetChanged();

            }
        });

        // Selected rows get check_box_pressed with the color_black_4 filter, others
        // check_box_normal with color_black_5. Both branches assign both values so nothing is
        // inherited from an earlier bind.
        if (ResourseWeiXinManage.getInstance().isSelectVideo(localVideo)) {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
    }
}
