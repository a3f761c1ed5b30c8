/*
 * Shows received app packages grouped into sections: one section per ReceiveFile in allTagList,
 * each with a header of its creation date and package count, followed by one row per AppInfo in
 * its receive list. The sectioned base adapter asks for the number of sections and the number of
 * items in each, then creates and binds header and item holders; no section has a footer. Each
 * holder is given its data binding right after creation, and the bind methods cast it back to the
 * concrete binding type. A tap on an app row passes the item, its section and its index within
 * that section to an optional listener.
 */
package com.eldaren.fileexchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydadex.library.utils.BitmapUtil;
import com.cydadex.library.utils.FileUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.ReceiveAppChildItemBinding;
import com.eldaren.fileexchange.databinding.ReceiveFileGroupItemBinding;
import com.eldaren.fileexchange.entity.AppInfo;
import com.eldaren.fileexchange.entity.ReceiveFile;

import java.util.ArrayList;
import java.util.List;

public class ReceiveAppAdapter extends SectionedRecyclerViewAdapter<ReceiveAppAdapter.HeadViewHolder, ReceiveAppAdapter.ItemViewHolder, RecyclerView.ViewHolder> {

    public List<ReceiveFile<AppInfo>>  allTagList = new ArrayList<>();
    /**
     * Keeps the list the caller passes in and redraws, so the section and item counts are
     * recomputed from it.
     */
    public void setData(List<ReceiveFile<AppInfo>>  allTagList){
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose receive list is empty still shows its header with no rows beneath it.
        List<AppInfo> mRecordFileList =allTagList.get(section).getReceiveList();
        return mRecordFileList.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // With false for every section there are no footer rows, so the null footer holder and the
        // empty footer bind below have nothing to serve.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent and not attached; the binding is stored on the holder so
        // onBindSectionHeaderViewHolder can reach its views.
        ReceiveFileGroupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.receive_file_group_item,null,false);
        HeadViewHolder sectionViewHolder = new HeadViewHolder(binding.getRoot());
        sectionViewHolder.setBinding(binding);
        return sectionViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ReceiveAppChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.receive_app_child_item,null,false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(binding.getRoot());
        itemViewHolder.setBinding(binding);
        return itemViewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {

        ReceiveFileGroupItemBinding binding = (ReceiveFileGroupItemBinding)holder.getBinding();
        ReceiveFile mReceiveFile =allTagList.get(section);
        binding.textName.setText(mReceiveFile.getCreateDate());
        // The count comes from getCount, not the list size, so a count of 5 shows as "5个安装包".
        binding.textFileSize.setText(mReceiveFile.getCount()+"个安装包");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, final int position) {
        final ReceiveAppChildItemBinding binding = (ReceiveAppChildItemBinding)holder.getBinding();
        // position is the index inside this section's receive list, not the adapter position in
        // the whole RecyclerView.
        final AppInfo mRecordScreen =allTagList.get(section).getReceiveList().get(position);
        binding.textName.setText(mRecordScreen.getName());
        // The icon is stored as a base64 string and is decoded into a Bitmap on every bind.
        binding.imagePic.setImageBitmap(BitmapUtil.base64ToBitmap(mRecordScreen.getIcon()));
        binding.textFileSize.setText("大小: "+FileUtils.renderFileSize(mRecordScreen.getAppSize()));

        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the tap happens, so a listener set after binding
                // still receives taps.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(view,mRecordScreen,section,position);
                }
            }
        });

        binding.executePendingBindings();
    }

    /**
     * getBinding returns null until setBinding runs; the create methods always call it before
     * returning the holder.
     */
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

    /**
     * Receives the tapped row view, the AppInfo, the section index and the index within that
     * section.
     */
    public interface OnAppItemClickListener{
        void onItemClick(View view, AppInfo mRecordScreen, int section, int position);
    }

    private OnAppItemClickListener onItemClickListener =null;
    public void setOnItemClickListener(OnAppItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
