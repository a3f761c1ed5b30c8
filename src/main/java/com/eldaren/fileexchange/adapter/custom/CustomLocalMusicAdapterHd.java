/*
 * Fills rows for chosen songs with a fixed cover, the song title and the size of the file on disk,
 * and puts a delete icon on each row. Tapping the icon takes the song out of the shared
 * ResourseCustomManage selection if it is there, then redraws the list. The views come from the
 * video row layout and are found by id, not through a binding.
 */
package com.eldaren.fileexchange.adapter.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.io.File;

public class CustomLocalMusicAdapterHd extends ListHdBaseAdapter<HdLocalMusic> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding mViewDataBindings = inflate(parent.getContext(), R.layout.sw_hd_local_video_item);
        return mViewDataBindings.getRoot();
    }

    @Override
    protected void bindView(View mView, int position, HdLocalMusic mHdLocalMusic) {
        // These ids come from the shared video item layout, which this adapter reuses for songs.
        NiceImageView imagePic = mView.findViewById(R.id.imagePic);
        ImageView mCheckBox = mView.findViewById(R.id.mCheckBox);
        FrameLayout  layoutCheckBox = mView.findViewById(R.id.layoutCheckBox);
        FrameLayout  layoutItem = mView.findViewById(R.id.layoutItem);
        TextView  textName = mView.findViewById(R.id.textName);
        TextView textDuration = mView.findViewById(R.id.textDuration);
        TextView textFileSize = mView.findViewById(R.id.textFileSize);
        // The shared layout has a duration field that song rows do not use, so it is hidden.
        textDuration.setVisibility(View.GONE);
        imagePic.setImageResource(R.mipmap.hdmusic_cover);
        textName.setText(StringUtils.formatString(mHdLocalMusic.getSong()));
        // The size is read from disk on every bind. File.length returns 0 for a missing file, so
        // such a row shows whatever renderFileSize gives for 0 bytes.
        File mFile = new File(mHdLocalMusic.getPath());
        textFileSize.setText("大小: " + FileUtils.renderFileSize(mFile.length()));
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only removes. A tap on a song that is not selected leaves the selection
                // unchanged but still redraws the list.
                if (ResourseCustomManage.getInstance().isSelectMusic(mHdLocalMusic)) {
                    ResourseCustomManage.getInstance().removeMusic(mHdLocalMusic);
                }
                notifyDataSetChanged();
            }
        });
        mCheckBox.setImageResource(com.landerex.lib.R.mipmap.ic_delete_text);
    }

}
