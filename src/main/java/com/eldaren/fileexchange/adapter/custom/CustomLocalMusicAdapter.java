/*
 * Lists the LocalMusic entries of the custom selection. Each row shows a fixed music cover, the
 * song text, the on-disk size and a delete icon that takes the entry out of the shared
 * ResourseCustomManage selection. newView only inflates the row; bindView looks up the child views
 * by id and fills them on every call.
 */
package com.eldaren.fileexchange.adapter.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.io.File;

/**
 * 功能说明：(自定义选取Music文件页面的子Adapter)
 */
public class CustomLocalMusicAdapter extends ListBaseAdapter<LocalMusic> {
    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        // Reuses the video row layout; bindView hides its duration field for music.
        return inflate(parent.getContext(), R.layout.sw_local_video_item).getRoot();
    }

    @Override
    protected void bindView(View vHolder, int position, LocalMusic mLocalMusic) {
        NiceImageView imagePic = vHolder.findViewById(R.id.imagePic);
        ImageView mCheckBox = vHolder.findViewById(R.id.mCheckBox);
        FrameLayout layoutCheckBox = vHolder.findViewById(R.id.layoutCheckBox);
        FrameLayout layoutItem = vHolder.findViewById(R.id.layoutItem);

        TextView textName = vHolder.findViewById(R.id.textName);
        TextView textDuration = vHolder.findViewById(R.id.textDuration);
        TextView textFileSize = vHolder.findViewById(R.id.textFileSize);

        // The shared layout has a duration slot that music rows leave out, so it is hidden again
        // on each bind.
        textDuration.setVisibility(View.GONE);

        imagePic.setImageResource(R.mipmap.music_cover);

        textName.setText(StringUtils.formatString(mLocalMusic.getSong()));
        // Size is read from disk at bind time. File.length() returns 0 for a missing file, so such
        // a row shows the rendering of 0 bytes.
        textFileSize.setText("大小: " + FileUtils.renderFileSize(new File(mLocalMusic.getPath()).length()));

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a track that is still selected is removed. notifyDataSetChanged then makes
                // every row bind again against the updated selection.
                if (ResourseCustomManage.getInstance().isSelectMusic(mLocalMusic)) {
                    ResourseCustomManage.getInstance().removeMusic(mLocalMusic);
                }
                notifyDataSetChanged();

            }
        });

        mCheckBox.setImageResource(com.cydadex.library.R.mipmap.ic_delete_text);
    }
}
