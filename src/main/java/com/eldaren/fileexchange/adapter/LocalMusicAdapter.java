/*
 * Lists local audio files as selectable rows, reusing the video item layout with its duration
 * field hidden and a fixed cover image. Each bind reads the song name and measures the file on
 * disk. It then attaches a row tap that adds or removes the song in ResourseManage's music
 * selection, and tints the cover and sets the checkbox from that selection.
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
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwLocalVideoItemBinding;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.io.File;

public class LocalMusicAdapter extends ListBaseAdapter<LocalMusic> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        SwLocalVideoItemBinding swLocalVideoItemBinding = inflate(parent.getContext(), R.layout.sw_local_video_item);
        return swLocalVideoItemBinding.getRoot();
    }

    @Override
    protected void bindView(View view, int i, final LocalMusic mLocalMusic) {
        // Views are found by id on every bind, so these ids must exist in sw_local_video_item.
        NiceImageView imagePic = view.findViewById(R.id.imagePic);
        ImageView mCheckBox = view.findViewById(R.id.mCheckBox);
        FrameLayout layoutCheckBox = view.findViewById(R.id.layoutCheckBox);
        FrameLayout layoutItem = view.findViewById(R.id.layoutItem);
        TextView textName = view.findViewById(R.id.textName);
        TextView textDuration = view.findViewById(R.id.textDuration);
        TextView textFileSize = view.findViewById(R.id.textFileSize);
        // The shared video layout has a duration view, which is hidden here for every song.
        textDuration.setVisibility(View.GONE);
        // Every song uses the same cover resource, so no per-file image is loaded.
        imagePic.setImageResource(R.mipmap.music_cover);
        textName.setText(StringUtils.formatString(mLocalMusic.getSong()));
        // Size is read from the file system on each bind with File.length, which returns 0 for a
        // file that does not exist, so a missing file shows a zero size.
        textFileSize.setText("大小: " + FileUtils.renderFileSize(new File(mLocalMusic.getPath()).length()));
        // The listener is replaced on each bind, so a tap acts on the song currently bound to this
        // row.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseManage.getInstance().isSelectMusic(mLocalMusic)) {
                    ResourseManage.getInstance().removeMusic(mLocalMusic);
                } else {
                    ResourseManage.getInstance().addMusic(mLocalMusic);
                }
                // Rebinds every row so the change shows on all checkboxes at once.
                notifyDataSetChanged();
            }
        });
        // Both branches set the tint and the checkbox, so a recycled row never keeps the state of
        // its previous song.
        if (ResourseManage.getInstance().isSelectMusic(mLocalMusic)) {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
    }
}
