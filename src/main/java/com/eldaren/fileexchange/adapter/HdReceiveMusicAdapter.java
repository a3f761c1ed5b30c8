/*
 * Shows received music in sections, one per HdReceiveFile in allTagList. Each section has a header
 * with the group's creation date and a track count, followed by one row per HdLocalMusic in its
 * receive list, with a fixed cover image, formatted duration, song name and size. The base adapter
 * asks for section and item counts, creates header and item holders that keep their data binding,
 * and binds them by section and in-section index. Footers are disabled for every section. Row taps
 * go to the OnMusicItemClickListener, if set, with the track and its indexes.
 */
package com.eldaren.fileexchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.HdreceiveFileGroupItemBinding;
import com.eldaren.fileexchange.databinding.ReceiveHdMusicChildItemBinding;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdReceiveFile;

import java.util.ArrayList;
import java.util.List;

public class HdReceiveMusicAdapter extends SectionedRecyclerViewAdapter<HdReceiveMusicAdapter.HeadViewHolder,HdReceiveMusicAdapter.ItemViewHolder,RecyclerView.ViewHolder> {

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

    /**
     * Public, and swapped out whole by setData; every count and bind reads it directly, so a null
     * list or a group with a null receive list makes counting throw.
     */
    public List<HdReceiveFile<HdLocalMusic>> allTagList=new ArrayList<>();
    private OnMusicItemClickListener onItemClickListener=null;
    /**
     * Holds the caller's list itself rather than a copy, then redraws all sections; edits made to
     * that list later appear only after another notify.
     */
    public void setData(List<HdReceiveFile<HdLocalMusic>> allTagList){
        this.allTagList=allTagList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return allTagList.get(section).getReceiveList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Footers are off in every section, which matches the null footer factory and the empty
        // footer bind.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        HdreceiveFileGroupItemBinding binding  = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.hdreceive_file_group_item, null,false);
        HeadViewHolder viewHolder=new HeadViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent and no attachment; the RecyclerView attaches the returned
        // root itself.
        ReceiveHdMusicChildItemBinding binding  = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.receive_hd_music_child_item, null,false);
        ItemViewHolder viewHolder=new ItemViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        final HdreceiveFileGroupItemBinding binding=(HdreceiveFileGroupItemBinding)holder.getBinding();
        HdReceiveFile hdReceiveFile=allTagList.get(section);
        binding.textName.setText(hdReceiveFile.getCreateDate());
        // The count shown is the group's getCount, kept apart from the receive list size that
        // decides how many rows follow; a count of 12 shows as 12 with the track suffix.
        binding.textFileSize.setText(hdReceiveFile.getCount()+"首音乐");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, final int position) {
        final ReceiveHdMusicChildItemBinding binding=(ReceiveHdMusicChildItemBinding)holder.getBinding();
        final HdLocalMusic mRecordScreen=allTagList.get(section).getReceiveList().get(position);
        // Every row gets the same bundled cover image; no artwork is read from the track.
        binding.imagePic.setImageResource(R.mipmap.hdmusic_cover);
        // The track's duration is turned into display text by StringUtils.generateTime.
        binding.textDuration.setText(StringUtils.generateTime(mRecordScreen.getDuration()));
        binding.textName.setText(mRecordScreen.getSong());
        binding.textFileSize.setText("大小: "+FileUtils.renderFileSize(mRecordScreen.getSize()));
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    // Passes the bound track along with its section and in-section index as they
                    // were when the row was bound.
                    onItemClickListener.onItemClick(v,mRecordScreen,section,position);
                }
            }
        });
        binding.executePendingBindings();
    }
    public void setOnItemClickListener(OnMusicItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnMusicItemClickListener{
        void onItemClick(View view, HdLocalMusic hdLocalMusic, int section, int position);
    }
}
