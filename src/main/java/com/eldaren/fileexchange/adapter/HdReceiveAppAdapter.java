/*
 * Shows received app installers in sections, one per HdReceiveFile in allTagList. Each section has
 * a header with the group's creation date and a package count, followed by one row per HdAppInfo
 * in that group's receive list. The base adapter asks for section and item counts, creates header
 * and item holders that keep their data binding, then binds them by section and in-section
 * position. No section has a footer. Row taps go to the registered OnAppItemClickListener with the
 * app and its indexes.
 */
package com.eldaren.fileexchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.utils.BitmapUtil;
import com.landerex.lib.utils.FileUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.HdreceiveFileGroupItemBinding;
import com.eldaren.fileexchange.databinding.ReceiveHdAppChildItemBinding;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.entity.HdReceiveFile;

import java.util.ArrayList;
import java.util.List;

public class HdReceiveAppAdapter extends SectionedRecyclerViewAdapter<HdReceiveAppAdapter.HeadViewHolder,HdReceiveAppAdapter.ItemViewHolder,RecyclerView.ViewHolder> {

    /**
     * Keeps the binding made at creation so the bind methods can cast it back to the concrete
     * binding type instead of finding views again.
     */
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
     * Public and replaced wholesale by setData; counts are read straight from it, so a null list
     * or a null receive list makes counting throw.
     */
    public List<HdReceiveFile<HdAppInfo>> allTagList=new ArrayList<>();
    private OnAppItemClickListener onItemClickListener=null;
    /**
     * Keeps the caller's list itself, not a copy, then redraws everything; later edits to that
     * list show only after another notify.
     */
    public void setData(List<HdReceiveFile<HdAppInfo>> allTagList){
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
        // Footers are off for every section, which matches the footer factory returning null and
        // the empty footer bind.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent and without attaching; the RecyclerView attaches the root
        // itself, and with a null parent the root's layout params from the XML are not applied.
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
        ReceiveHdAppChildItemBinding binding  = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.receive_hd_app_child_item, null,false);
        ItemViewHolder viewHolder=new ItemViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        final HdreceiveFileGroupItemBinding binding=(HdreceiveFileGroupItemBinding)holder.getBinding();
        HdReceiveFile hdReceiveFile=allTagList.get(section);
        binding.textName.setText(hdReceiveFile.getCreateDate());
        // The number comes from the group's getCount, not from the receive list size that sets how
        // many rows follow; a count of 5 shows as 5 with the package suffix.
        binding.textFileSize.setText(hdReceiveFile.getCount()+"个安装包");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, final int position) {
        final ReceiveHdAppChildItemBinding binding=(ReceiveHdAppChildItemBinding)holder.getBinding();
        final HdAppInfo mRecordScreen=allTagList.get(section).getReceiveList().get(position);
        binding.textName.setText(mRecordScreen.getName());
        // The icon arrives as a Base64 string and is decoded into a new bitmap on every bind.
        binding.imagePic.setImageBitmap(BitmapUtil.base64ToBitmap(mRecordScreen.getIcon()));
        binding.textFileSize.setText("大小: "+FileUtils.renderFileSize(mRecordScreen.getAppSize()));
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    // Section and position are the values captured at bind time, and position is
                    // the index within the section, not the adapter position.
                    onItemClickListener.onItemClick(v,mRecordScreen,section,position);
                }
            }
        });
        binding.executePendingBindings();
    }
    public void setOnItemClickListener(OnAppItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnAppItemClickListener{
        void onItemClick(View view, HdAppInfo hdAppInfo, int section, int position);
    }
}
