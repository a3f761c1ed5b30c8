/*
 * RecyclerView adapter for local video rows. Each row shows a picture loaded from the video path,
 * the rendered file size, the display name and the duration, along with a boom menu of ham
 * buttons. The ham buttons are built from three parallel arrays of labels, sub-labels and icons. A
 * tap on the row reaches the item click listener with the position, the video entity and the row's
 * root view.
 */
package com.renrifen.switcher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.LocalChildVideoItemBinding;
import com.renrifen.switcher.entity.HDLocalVideo;
import com.nightonke.boommenus.BoomButtons.HamButton;
import com.landerex.lib.adapter.HdBaseAdapter;
import com.landerex.lib.adapter.ViewHolder;
import com.landerex.lib.image.ImageLoader;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;

//本地视频下的子项列表Item
public class ProjectionLocalChildVideoAdapter extends HdBaseAdapter<HDLocalVideo> {
    /**
     * These three arrays are parallel and indexed by ham button position, with entry 0 for
     * projection and entry 1 for play. All three must stay the same length.
     */
    private final String[] mBoomMenuTexts = {"投屏", "播放"};
    private final String[] mBoomMenuSubNormalText = {"当前视频投屏到电视设备","视频播放"};
    private final int[] mBoomMenuIcons = {R.mipmap.icon_item_projection_screen, R.mipmap.icon_item_play};

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocalChildVideoItemBinding binding=inflate(parent.getContext(),R.layout.local_child_video_item);
        ViewHolder viewHolder=new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final LocalChildVideoItemBinding binding=(LocalChildVideoItemBinding) viewHolder.getBinding();
        final HDLocalVideo mHDLocalVideo=mData.get(position);
        ImageLoader.displayImage(binding.imagePic,mHDLocalVideo.getPath(), com.landerex.lib.R.mipmap.defultdang);
        binding.textFileSize.setText("大小: "+ FileUtils.renderFileSize(mHDLocalVideo.getSize()));
        binding.textName.setText(mHDLocalVideo.getDisplayName());
        // The duration is narrowed to int before it is formatted.
        binding.textDuration.setText(StringUtils.generateTime((int)mHDLocalVideo.getDuration()));
        binding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick1(position,mHDLocalVideo,binding.getRoot());
                }
            }
        });
        // The builders are cleared on every bind, so a recycled holder does not pile up buttons
        // from earlier binds.
        binding.bmb2.clearBuilders();
        // The button count comes from the menu's configured piece placement. That count must not
        // exceed the two entries in each array, or getHamButtonBuilder indexes past their end.
        for (int i = 0; i < binding.bmb2.getPiecePlaceEnum().pieceNumber(); i++)
            binding.bmb2.addBuilder(getHamButtonBuilder(i));
        binding.executePendingBindings();
    }

    /**
     * Builds the ham button at the given index from the matching entries of the three arrays.
     */
    HamButton.Builder getHamButtonBuilder(int index) {
        return new HamButton.Builder()
                .normalImageRes(mBoomMenuIcons[index])
                .normalText(mBoomMenuTexts[index])
                .subNormalText(mBoomMenuSubNormalText[index]);
    }
}
