/*
 * Shows received images in sections, one per HdReceiveFile in allTagList. Each section has a
 * header with the group's creation date and an image count, followed by one thumbnail row per
 * HdLocalImage in its receive list. The base adapter reads section and item counts from
 * allTagList, creates holders that keep their data binding, and binds headers and rows by section
 * and in-section index. Footers are disabled everywhere. A tap on a row is passed to the
 * OnImageItemClickListener, if one is set, together with the image and its indexes.
 */
package com.eldaren.fileexchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.image.ImageLoader;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.HdreceiveFileGroupItemBinding;
import com.eldaren.fileexchange.databinding.ReceiveHdImageChildItemBinding;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdReceiveFile;

import java.util.ArrayList;
import java.util.List;

public class HdReceiveImageAdapter extends SectionedRecyclerViewAdapter<HdReceiveImageAdapter.HeadViewHolder,HdReceiveImageAdapter.ItemViewHolder,RecyclerView.ViewHolder> {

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
     * Replaced by setData and read directly for every count and bind; a null list or a group with
     * a null receive list makes counting throw.
     */
    public List<HdReceiveFile<HdLocalImage>> allTagList=new ArrayList<>();
    private OnImageItemClickListener onItemClickListener=null;
    /**
     * Stores the given list by reference and redraws every section and row.
     */
    public void setData(List<HdReceiveFile<HdLocalImage>> allTagList){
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
        // No section gets a footer, so the footer factory's null return and the empty footer bind
        // are never needed.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent or attachment; the RecyclerView adds the root view itself.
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
        ReceiveHdImageChildItemBinding binding  = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.receive_hd_image_child_item, null,false);
        ItemViewHolder viewHolder=new ItemViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        final HdreceiveFileGroupItemBinding binding=(HdreceiveFileGroupItemBinding)holder.getBinding();
        HdReceiveFile hdReceiveFile=allTagList.get(section);
        binding.textName.setText(hdReceiveFile.getCreateDate());
        // Uses the group's getCount rather than its receive list size; the two are separate values
        // and only the list size decides the number of rows.
        binding.textFileSize.setText(hdReceiveFile.getCount()+"张图片");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, final int position) {
        final ReceiveHdImageChildItemBinding binding=(ReceiveHdImageChildItemBinding)holder.getBinding();
        final HdLocalImage mRecordScreen=allTagList.get(section).getReceiveList().get(position);
        // Loads the thumbnail from the image's file path, passing a bundled default drawable
        // resource as the fallback.
        ImageLoader.displayFilletImage(binding.imagePic,mRecordScreen.getPath(), com.landerex.lib.R.mipmap.defultdang);
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    // Reports the section and in-section index captured when this row was bound,
                    // and only when a listener is set.
                    onItemClickListener.onItemClick(v,mRecordScreen,section,position);
                }
            }
        });
        binding.executePendingBindings();
    }
    public void setOnItemClickListener(OnImageItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnImageItemClickListener{
        void onItemClick(View view, HdLocalImage hdLocalImage, int section, int position);
    }
}
