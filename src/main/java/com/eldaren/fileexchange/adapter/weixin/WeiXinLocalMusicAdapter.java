/*
 * Lists the LocalMusic entries on the WeChat exchange page as a multi-select list. Each row shows
 * a fixed music cover, the song text and the on-disk size. Tapping a row adds the track to, or
 * removes it from, the ResourseWeiXinManage selection, then rebinds all rows. Each bind derives
 * the check icon and the overlay tint from that shared selection.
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
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.io.File;

public class WeiXinLocalMusicAdapter extends ListBaseAdapter<LocalMusic> {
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

        // Hidden on every bind because the shared layout's duration slot has no value for music.
        textDuration.setVisibility(View.GONE);

        imagePic.setImageResource(R.mipmap.music_cover);

        textName.setText(StringUtils.formatString(mLocalMusic.getSong()));
        // File.length() returns 0 for a missing path, so such a row shows the rendering of 0 bytes
        // rather than failing.
        textFileSize.setText("大小: " + FileUtils.renderFileSize(new File(mLocalMusic.getPath()).length()));

        // Toggles on the whole row. An unselected track is added and the redraw shows
        // check_box_pressed with the color_black_4 tint; tapping again removes it and restores
        // check_box_normal with color_black_5.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseWeiXinManage.getInstance().isSelectMusic(mLocalMusic)) {
                    ResourseWeiXinManage.getInstance().removeMusic(mLocalMusic);
                } else {
                    ResourseWeiXinManage.getInstance().addMusic(mLocalMusic);
                }
                notifyDataSetChanged();

            }
        });

        // Setting the tint and icon in both branches keeps a previously bound view from carrying
        // over the checked look of another track.
        if (ResourseWeiXinManage.getInstance().isSelectMusic(mLocalMusic)) {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
    }
}
