/*
 * Lists local videos as selectable rows, each with a thumbnail loaded from the video path, the
 * display name, a formatted duration and the size on disk. bindView checks that the file exists
 * before reading its length. It then attaches a row tap that adds or removes the video in
 * ResourseManage's shared selection, and tints the thumbnail and sets the checkbox from that
 * selection.
 */
package com.eldaren.fileexchange.adapter;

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
import com.eldaren.fileexchange.databinding.SwLocalVideoItemBinding;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.io.File;

public class LocalVideoAdapter extends ListBaseAdapter<LocalVideo> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        SwLocalVideoItemBinding swLocalVideoItemBinding = inflate(parent.getContext(), R.layout.sw_local_video_item);
        return swLocalVideoItemBinding.getRoot();
    }

    @Override
    protected void bindView(View view, int i, final LocalVideo localVideo) {
        // Views are found by id on each bind, so these ids must exist in sw_local_video_item.
        NiceImageView imagePic = view.findViewById(R.id.imagePic);
        FrameLayout layoutCheckBox = view.findViewById(R.id.layoutCheckBox);
        ImageView mCheckBox = view.findViewById(R.id.mCheckBox);
        FrameLayout layoutItem = view.findViewById(R.id.layoutItem);
        TextView textName = view.findViewById(R.id.textName);
        TextView textDuration = view.findViewById(R.id.textDuration);
        TextView textFileSize = view.findViewById(R.id.textFileSize);
        // The video path goes straight to ImageLoader for a rounded thumbnail, with defultdang as
        // the default image.
        ImageLoader.displayFilletImage(imagePic, localVideo.getPath(), com.cydadex.library.R.mipmap.defultdang);

        // Joining with an empty string turns a null display name into the text "null" instead of
        // throwing.
        textName.setText("" + localVideo.getDisplayName());
        File file = new File(localVideo.getPath());
        // Duration comes from the stored value in both branches. Only the size depends on the
        // file: a missing file shows an empty size rather than zero.
        if (file.exists()) {
            // generateTime formats the stored duration as time text for display.
            textDuration.setText(StringUtils.generateTime(localVideo.getDuration()));
            textFileSize.setText("大小: " + FileUtils.renderFileSize(file.length()));
        } else {
            textDuration.setText(StringUtils.generateTime(localVideo.getDuration()));
            textFileSize.setText("");
        }
        // The listener is replaced on each bind, so a tap acts on the video this row shows now.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseManage.getInstance().isSelectVideo(localVideo)) {
                    ResourseManage.getInstance().removeVideo(localVideo);
                } else {
                    ResourseManage.getInstance().addVideo(localVideo);
                }
                // Rebinds all rows so that every checkbox and tint reflects the new selection.
                notifyDataSetChanged();
            }
        });

        // Selected rows get color_black_4 and the pressed checkbox, others color_black_5 and the
        // normal one. Both branches run so a recycled row drops its old look.
        if (ResourseManage.getInstance().isSelectVideo(localVideo)) {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
    }
}
