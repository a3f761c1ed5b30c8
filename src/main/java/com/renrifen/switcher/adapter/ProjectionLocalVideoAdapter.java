/*
 * Binds video entries, each holding a list of child videos, into list rows. A row with more than
 * one child becomes a folder summary: the first child's thumbnail and duration, the summed size,
 * the child count and a name taken from the folder. Otherwise the row shows the first child's own
 * details and a pop-up menu built from the three parallel arrays. Row taps go to the base
 * adapter's onItemClickListener along with the entry.
 */
package com.renrifen.switcher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.LocalVideoItemBinding;
import com.renrifen.switcher.entity.HDLocalVideo;
import com.nightonke.boommenus.BoomButtons.HamButton;
import com.landerex.lib.adapter.HdBaseAdapter;
import com.landerex.lib.adapter.ViewHolder;
import com.landerex.lib.image.ImageLoader;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;

import java.io.File;
import java.util.List;

public class ProjectionLocalVideoAdapter extends HdBaseAdapter<HDLocalVideo> {
    /**
     * These three arrays are parallel: index i of each gives the text, subtext and icon of menu
     * button i. Each must hold at least as many entries as the piece count bmb2 reports.
     */
    private final String[] mBoomMenuTexts = {"投屏", "播放"};
    private final String[] mBoomMenuSubNormalText = {"当前视频投屏到电视设备","视频播放"};
    private final int[] mBoomMenuIcons = {R.mipmap.icon_item_projection_screen,R.mipmap.icon_item_play};

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocalVideoItemBinding binding = (LocalVideoItemBinding) inflate(parent.getContext(), R.layout.local_video_item);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LocalVideoItemBinding binding = (LocalVideoItemBinding) holder.getBinding();
        final HDLocalVideo mHDLocalVideo = mData.get(position);
        List<HDLocalVideo> childVideos = mHDLocalVideo.getChildVideos();
        // A null child list skips every view update, so only the click listener below is set for
        // this row.
        if (childVideos != null) {
            if (childVideos.size() > 1) {
                binding.bmb2.setVisibility(View.GONE);
                long size = 0;
                // Sizes are summed before formatting. For example, children of 10, 20 and 30 bytes
                // give 60, which renderFileSize then formats.
                for (int i = 0; i < childVideos.size(); i++) {
                    size += childVideos.get(i).getSize();
                }
                binding.textNum.setVisibility(View.VISIBLE);
                HDLocalVideo mHDLocalVideo2 = childVideos.get(0);
                ImageLoader.displayImage(binding.imagePic, mHDLocalVideo2.getPath(), com.landerex.lib.R.mipmap.defultdang);
                binding.textFileSize.setText("大小: " + FileUtils.renderFileSize(size));
                // The group name is the text after the last '/' of the first child's parent
                // folder, so "/sdcard/Movies/a.mp4" gives "Movies". The contains test checks the
                // whole parent path, while the equals test checks only that last segment.
                String groupPath = new File(mHDLocalVideo2.getPath()).getParent();
                String mGroupName = groupPath.substring(groupPath.lastIndexOf("/") + 1);
                if (groupPath.contains("AiRecordScreen")) {
                    binding.textName.setText("录屏文件夹");
                } else if (mGroupName.equals("WeiXin")) {
                    binding.textName.setText("微信");
                } else {
                    binding.textName.setText(mGroupName);
                }
                binding.textNum.setText(childVideos.size() + "个视频");
                // Shows the first child's duration, not a total across the group.
                binding.textDuration.setText(StringUtils.generateTime((int) mHDLocalVideo2.getDuration()));
            } else {
                binding.bmb2.setVisibility(View.VISIBLE);
                binding.textNum.setVisibility(View.GONE);
                HDLocalVideo mHDLocalVideo2 = childVideos.get(0);
                ImageLoader.displayImage(binding.imagePic, mHDLocalVideo2.getPath(), com.landerex.lib.R.mipmap.defultdang);
                binding.textFileSize.setText("大小: " + FileUtils.renderFileSize(mHDLocalVideo2.getSize()));
                binding.textName.setText(mHDLocalVideo2.getDisplayName());
                binding.textDuration.setText(StringUtils.generateTime((int) mHDLocalVideo2.getDuration()));
                //添加弹出菜单按钮
                binding.bmb2.clearBuilders();
                // Clearing the builders first matters because the row is rebound many times.
                // Without it, each bind would append another set of buttons.
                for (int i = 0; i < binding.bmb2.getPiecePlaceEnum().pieceNumber(); i++) {
                    binding.bmb2.addBuilder(getHamButtonBuilder(i));
                }
            }
        }

        // The click passes the entry at this position and the row's root view.
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick1(position, mHDLocalVideo, binding.getRoot());
                }
            }
        });

        binding.executePendingBindings();
    }

    /**
     * 菜单按钮构建
     */
    private HamButton.Builder getHamButtonBuilder(int index) {
        // index comes from the button loop above and must stay within the three arrays.
        return new HamButton.Builder()
                .normalImageRes(mBoomMenuIcons[index])
                .normalText(mBoomMenuTexts[index])
                .subNormalText(mBoomMenuSubNormalText[index]);
    }
}
