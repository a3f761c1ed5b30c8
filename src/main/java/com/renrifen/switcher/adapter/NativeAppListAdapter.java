/*
 * Shows local files grouped into sections: each FileItemGroup becomes a header with its creation
 * date and file count, followed by one row per LocalFile with icon, app name, formatted size and
 * modified time. The sectioned base adapter asks getSectionCount and getItemCountForSection for
 * the layout, then calls the create and bind methods with a section index and a position inside
 * that section. No section ever has a footer. Row clicks and long clicks go to one optional
 * OnAppListItemListener, which is read at the moment of the tap.
 */
package com.renrifen.switcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.NativeAppFileChildItemBinding;
import com.renrifen.switcher.databinding.NativeAppFileGroupItemBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.cydadex.library.utils.DateUtils;
import com.cydadex.library.utils.FileUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NativeAppListAdapter extends SectionedRecyclerViewAdapter<NativeAppListAdapter.HeadViewHolder,
        NativeAppListAdapter.ItemViewHolder, RecyclerView.ViewHolder> {
    /**
     * Public and replaced wholesale by setData; both this list and each group's file list must be
     * non-null, because the count methods call size() on them directly.
     */
    public List<FileItemGroup> allTagList = new ArrayList<>();

    private OnAppListItemListener mOnAppListItemListener = null;


    /**
     * Stores the caller's list reference and redraws everything; later edits made through that
     * same list reach the screen only after another notify call.
     */
    public void setData(List<FileItemGroup> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }


    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return allTagList.get(section).getFileList().size();
    }

    /**
     * Pairs with the empty footer methods below: with no footer in any section, only header and
     * item views are needed.
     */
    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder keeps the binding so the bind step can cast it
        // back to the header binding type.
        NativeAppFileGroupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_app_file_group_item, null, false);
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
        NativeAppFileChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_app_file_child_item, null, false);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        NativeAppFileGroupItemBinding binding = (NativeAppFileGroupItemBinding) holder.getBinding();
        FileItemGroup fileItemGroup = allTagList.get(section);
        // The header shows the group's creation date and its child file count followed by a count
        // label.
        binding.textName.setText(fileItemGroup.getCreateDate());
        binding.textFileSize.setText(fileItemGroup.getChildFileSize() + "个文件");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        NativeAppFileChildItemBinding binding = (NativeAppFileChildItemBinding) holder.getBinding();
        // The position here is relative to the section, so it indexes straight into this group's
        // own file list.
        LocalFile mApp = allTagList.get(section).getFileList().get(position);
        binding.imageIcon.setImageDrawable(mApp.getAppIcon());
        binding.textName.setText(mApp.getAppName());
        binding.textFileSize.setText(FileUtils.getFormatSize(mApp.getSize()));
        binding.textDate.setText(DateUtils.getLongToString(mApp.getDateModified(), "yyyy-MM-dd HH:mm"));

        // New listeners are set on every bind and capture this row's file, so a reused row always
        // reports the file it currently shows.
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so registering it after rows are bound
                // still takes effect.
                if (mOnAppListItemListener != null) {
                    mOnAppListItemListener.onClickItem(mApp, v);
                }
            }
        });
        binding.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnAppListItemListener != null) {
                    mOnAppListItemListener.onLongItem(mApp, view);
                }
                // Consumed, so lifting the finger does not also click the row.
                return true;
            }
        });
        // Applies pending binding updates now rather than on the next frame, so the row already
        // holds its content when it is laid out.
        binding.executePendingBindings();
    }

    public void setOnAppListItemListener(OnAppListItemListener onAppListItemListener) {
        mOnAppListItemListener = onAppListItemListener;
    }


    /**
     * Row callback; both methods receive the tapped file and the row view.
     */
    public interface OnAppListItemListener {
        public void onClickItem(LocalFile mApk, View view);

        public void onLongItem(LocalFile mApk, View view);
    }

    /**
     * Keeps the binding made in onCreateSectionHeaderViewHolder so onBindSectionHeaderViewHolder
     * can reuse it without inflating again.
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

    /**
     * Same pattern for file rows; the stored binding is cast to the child row binding in
     * onBindItemViewHolder.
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


}
