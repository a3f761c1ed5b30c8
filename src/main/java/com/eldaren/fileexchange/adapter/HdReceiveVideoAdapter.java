/*
 * Renders groups of videos in a sectioned RecyclerView: each HdReceiveFile in allTagList becomes
 * one section whose header shows its creation date and video count, followed by one row per
 * HdLocalVideo in its receive list. setData swaps in a new list and redraws everything, after
 * which the base adapter asks for section and item counts and calls the create and bind methods
 * below. Sections never have footers. Row taps are passed, with their section and in-section
 * position, to the listener set through setOnItemClickListener.
 */
package com.eldaren.fileexchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.image.ImageLoader;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.HdreceiveFileGroupItemBinding;
import com.eldaren.fileexchange.databinding.SwHdLocalVideoItemBinding;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.HdReceiveFile;

import java.util.ArrayList;
import java.util.List;

public class HdReceiveVideoAdapter extends SectionedRecyclerViewAdapter<HdReceiveVideoAdapter.HeadViewHolder, HdReceiveVideoAdapter.ItemViewHolder, RecyclerView.ViewHolder> {
    /**
     * One entry per section. setData keeps the caller's list itself rather than a copy, so later
     * changes to it appear only after a notify call.
     */
    public List<HdReceiveFile<HdLocalVideo>> allTagList = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called, and row taps are ignored while it stays null.
     */
    private OnVideoItemClickListener onItemClickListener = null;

    /**
     * The list must not be null, since getSectionCount calls size() on it during the next layout
     * pass. Pass an empty list to clear the view.
     */
    public void setData(List<HdReceiveFile<HdLocalVideo>> tagFiles) {
        this.allTagList = tagFiles;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return allTagList.get(section).getReceiveList().size();  // 每一个section的item个数
    }

    /**
     * No section has a footer, which is why the footer create and bind methods return null and do
     * nothing.
     */
    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps the binding so onBindSectionHeaderViewHolder can cast it back to
        // HdreceiveFileGroupItemBinding.
        HdreceiveFileGroupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.hdreceive_file_group_item, null, false);
        HeadViewHolder holder = new HeadViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        SwHdLocalVideoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sw_hd_local_video_item, null, false);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        HdreceiveFileGroupItemBinding binding = (HdreceiveFileGroupItemBinding) holder.getBinding();
        HdReceiveFile receiveFile = allTagList.get(section);
        binding.textName.setText(receiveFile.getCreateDate());
        // Uses the group's stored count, not the receive list's size; a count of 3 renders as
        // 3部视频.
        binding.textFileSize.setText(receiveFile.getCount()+"部视频");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, final int position) {
        SwHdLocalVideoItemBinding binding = (SwHdLocalVideoItemBinding) holder.getBinding();
        // section indexes allTagList and position indexes that group's receive list, counting from
        // zero within the section.
        final HdLocalVideo mRecordScreen = allTagList.get(section).getReceiveList().get(position);
        String path = mRecordScreen.getPath();
        ImageLoader.displayFilletImage(binding.imagePic,path, com.landerex.lib.R.mipmap.defultdang);
        binding.textDuration.setText(StringUtils.generateTime(mRecordScreen.getDuration()));
        // Keeps only the text before the first dot, so clip.final.mp4 shows as clip and a name
        // with no dot is shown whole.
        binding.textName.setText(mRecordScreen.getDisplayName().split("\\.")[0]);
        // The checkbox is hidden on every bind, so a recycled row never shows it.
        binding.mCheckBox.setVisibility(View.GONE);
        binding.textFileSize.setText("大小: " + FileUtils.renderFileSize(mRecordScreen.getSize()));
        // Each bind attaches a fresh listener that replaces the old one, so a tap reports the
        // video, section and position of this row's latest bind.
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, mRecordScreen, section, position);
            }
        });
        // Applies pending binding changes right away rather than on the next frame, so a recycled
        // row does not briefly show old values.
        binding.executePendingBindings();
    }


    public void setOnItemClickListener(OnVideoItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnVideoItemClickListener {
        void onItemClick(View view, HdLocalVideo mRecordScreen, int section, int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }


}
