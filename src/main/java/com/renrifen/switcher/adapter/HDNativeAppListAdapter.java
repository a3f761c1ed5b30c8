/*
 * Lists installed apps as a sectioned list with one section per FileItemGroup. Each header shows
 * the group's date and file count. Each item shows the app's icon and name with the entry's size
 * and modified time. A tap or long press on a row is passed to an optional listener. There is no
 * selection state: rows are filled only from the group list set through setData.
 */
package com.renrifen.switcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.NativeAppFileChildItemBinding;
import com.renrifen.switcher.databinding.NativeAppFileGroupItemBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.landerex.lib.utils.DateUtils;
import com.landerex.lib.utils.FileUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HDNativeAppListAdapter extends SectionedRecyclerViewAdapter<HDNativeAppListAdapter.HeadViewHolder, HDNativeAppListAdapter.ItemViewHolder, RecyclerView.ViewHolder> {

    /**
     * setData replaces this with the caller's list without copying it, so later changes to that
     * list show up after the next notify.
     */
    public List<FileItemGroup> allTagList = new ArrayList<>();
    private OnAppListItemListener mOnAppListItemListener = null;




    /**
     * The whole list is rebound, and any earlier list is dropped.
     */
    public void setData(List<FileItemGroup> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    /**
     * The item count of a section is the size of that group's file list, so a null list would fail
     * here.
     */
    @Override
    protected int getItemCountForSection(int i) {
        return allTagList.get(i).getFileList().size();
    }

    @Override
    protected boolean hasFooterInSection(int i) {
        // No footers are used, so the footer factory returns null and the footer bind does
        // nothing.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_width and layout_height are not resolved against
        // the RecyclerView.
        NativeAppFileGroupItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_app_file_group_item, null,false);
        HeadViewHolder viewHolder = new HeadViewHolder(dataBinding.getRoot());
        viewHolder.setBinding(dataBinding);
        return viewHolder;

    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        NativeAppFileChildItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_app_file_child_item, null,false);
        ItemViewHolder viewHolder = new ItemViewHolder(dataBinding.getRoot());
        viewHolder.setBinding(dataBinding);
        return viewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder recyclerView, int section) {
        NativeAppFileGroupItemBinding dataBinding = (NativeAppFileGroupItemBinding) recyclerView.getBinding();
        FileItemGroup item = allTagList.get(section);
        dataBinding.textName.setText(item.getCreateDate());
        // The header count is the group's own getChildFileSize value, not the number of rows bound
        // in this section.
        dataBinding.textFileSize.setText(item.getChildFileSize()+"个文件");
        dataBinding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder viewHolder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder recyclerView, int section, int position) {
        NativeAppFileChildItemBinding dataBinding = (NativeAppFileChildItemBinding) recyclerView.getBinding();
        // Group entries are read as HDLocalFile, so every entry must be one. Icon and name come
        // from the app fields, not the file name.
        final HDLocalFile mApp = allTagList.get(section).getFileList().get(position);
        dataBinding.imageIcon.setImageDrawable(mApp.getAppIcon());
        dataBinding.textName.setText(mApp.getAppName());
        // Size and time come from the same fields as in the file lists, formatted by FileUtils and
        // DateUtils.
        dataBinding.textFileSize.setText(FileUtils.getFormatSize(mApp.getSize()));
        dataBinding.textDate.setText(DateUtils.getLongToString(mApp.getDateModified(), "yyyy-MM-dd HH:mm"));
        // The entry is captured when the row is bound, so a tap reports that entry even if the
        // list has changed since.
        dataBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAppListItemListener!=null){
                    mOnAppListItemListener.onClickItem(mApp,v);
                }
            }
        });
        dataBinding.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnAppListItemListener!=null){
                    mOnAppListItemListener.onLongItem(mApp,v);
                }
                // Consumed, so lifting the finger does not also click the row.
                return true;
            }
        });
        dataBinding.executePendingBindings();
    }

    /**
     * This may be null, and both handlers skip the call in that case.
     */
    public void setOnAppListItemListener(OnAppListItemListener onAppListItemListener) {
        this.mOnAppListItemListener = onAppListItemListener;
    }

    /**
     * Each holder keeps the binding so that the bind methods can cast it to the layout's binding
     * type.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public HeadViewHolder(@NonNull View view) {
            super(view);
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

        public ItemViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * The app entry is passed as an HDLocalFile, together with the row view that was pressed.
     */
    public interface OnAppListItemListener {
        void onClickItem(HDLocalFile hdLocalFile,View view);

        void onLongItem(HDLocalFile hdLocalFile,View view);
    }
}
