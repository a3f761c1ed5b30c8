/*
 * RecyclerView adapter for local music rows. Each row shows the rendered file size, the display
 * name and the duration, plus a boom menu whose ham buttons come from parallel arrays of labels,
 * sub-labels and icons. A tap on the row passes the position, the music entity and the row's root
 * view to the item click listener.
 */
package com.renrifen.switcher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ProjectionLocalMusicItemBinding;
import com.renrifen.switcher.entity.HDLocalMusic;
import com.nightonke.boommenus.BoomButtons.HamButton;
import com.landerex.lib.adapter.HdBaseAdapter;
import com.landerex.lib.adapter.ViewHolder;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;

//音乐Item适配器
public class ProjectionLocalMusicAdapter extends HdBaseAdapter<HDLocalMusic> {
    /**
     * These three arrays are parallel and indexed by ham button position, with entry 0 for
     * projection and entry 1 for play. Adding a button means adding an entry to all three.
     */
    private final String[] mBoomMenuTexts = {"投屏", "播放"};
    private final String[] mBoomMenuSubNormalText = {"当前音乐投屏到电视设备","音乐播放"};
    private final int[] mBoomMenuIcons = {R.mipmap.icon_item_projection_screen, R.mipmap.icon_item_play};

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProjectionLocalMusicItemBinding binding=inflate(parent.getContext(),R.layout.projection_local_music_item);
        ViewHolder WeChatViewHolder = new ViewHolder(binding.getRoot());
        WeChatViewHolder.setBinding(binding);
        return WeChatViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ProjectionLocalMusicItemBinding binding = (ProjectionLocalMusicItemBinding) viewHolder.getBinding();
        final HDLocalMusic mHDLocalMusic=mData.get(position);
        // The menu is made visible on every bind, whatever state a recycled holder had.
        binding.bmb2.setVisibility(View.VISIBLE);
        binding.textFileSize.setText("大小: "+ FileUtils.renderFileSize(mHDLocalMusic.getSize()));
        binding.textName.setText(mHDLocalMusic.getDisplayName());
        binding.textDuration.setText(StringUtils.generateTime((int)mHDLocalMusic.getDuration()));
        // Old builders are removed first, so rebinding a reused holder does not add duplicate
        // buttons.
        binding.bmb2.clearBuilders();
        // The loop runs once for each piece of the menu's placement. A placement with more than
        // two pieces would index past the end of the two-entry arrays.
        for (int i = 0; i < binding.bmb2.getPiecePlaceEnum().pieceNumber(); i++) {
            binding.bmb2.addBuilder(getHamButtonBuilder(i));
        }
        // The listener is set again on every bind, so it always holds this bind's position and
        // item. It reports the binding's root view rather than the view that was clicked.
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick1(position,mHDLocalMusic,binding.getRoot());
                }
            }
        });
        binding.executePendingBindings();
    }

    /**
     * 构建BoomMenu 上面显示的Ham构建者
     * @param index Ham的位置
     */
    private HamButton.Builder getHamButtonBuilder(int index) {
        return new HamButton.Builder()
                .normalImageRes(mBoomMenuIcons[index])
                .normalText(mBoomMenuTexts[index])
                .subNormalText(mBoomMenuSubNormalText[index]);
    }
}
