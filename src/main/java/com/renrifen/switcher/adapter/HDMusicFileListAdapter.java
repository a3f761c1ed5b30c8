/*
 * Shows files as a sectioned list with one section per FileItemGroup. Each header shows the
 * group's date and file count, and each item shows the file's name, size and modified time. An
 * edit mode adds checkboxes backed by a selection map keyed by file path: setEditor turns the mode
 * on or off and clears the map, and callers read the map through getSelectMap. Outside edit mode a
 * tap goes to the listener. A long press goes to the listener in both modes.
 */
package com.renrifen.switcher.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.MusicNativeFileChildItemBinding;
import com.renrifen.switcher.databinding.NativeAppFileGroupItemBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.DateUtils;
import com.landerex.lib.utils.FileUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HDMusicFileListAdapter extends SectionedRecyclerViewAdapter<HDMusicFileListAdapter.HeadViewHolder, HDMusicFileListAdapter.ItemViewHolder, RecyclerView.ViewHolder> {

    /**
     * setData stores the caller's list itself, not a copy, and addData appends into whatever list
     * is held at that moment. Any list passed to setData must therefore accept additions.
     */
    public List<FileItemGroup> allTagList = new ArrayList<>();
    private OnAppListItemListener mOnAppListItemListener = null;
    /**
     * Keys are file paths. A deselected file stays in the map with false, so readers must check
     * the value and not only the key.
     */
    private Map<String, Boolean> mSelectMap = new HashMap<>();
    private boolean isEditor = false;

    public boolean isEditor() {
        return isEditor;
    }

    public List<FileItemGroup> getAllTagList() {
        return allTagList;
    }

    public Map<String, Boolean> getSelectMap() {
        return mSelectMap;
    }

    /**
     * Switching mode in either direction drops every selection and rebinds all rows so that
     * checkboxes appear or disappear.
     */
    public void setEditor(boolean editor) {
        isEditor = editor;
        mSelectMap.clear();
        notifyDataSetChanged();
    }

    public void setData(List<FileItemGroup> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    public void addData(List<FileItemGroup> allTagList) {
        this.allTagList.addAll(allTagList);
        notifyDataSetChanged();
    }


    @Override
    protected int getSectionCount() {
        // There is one section per group. Each section's item count is the size of that group's
        // file list, so getFileList must not return null for any group.
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int i) {
        return allTagList.get(i).getFileList().size();
    }

    /**
     * No section has a footer, which is why footer creation returns null and the footer bind is
     * empty.
     */
    @Override
    protected boolean hasFooterInSection(int i) {
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root view's layout_width and layout_height are
        // not applied against the RecyclerView.
        NativeAppFileGroupItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_app_file_group_item, null, false);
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
        MusicNativeFileChildItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.music_native_file_child_item, null, false);
        ItemViewHolder viewHolder = new ItemViewHolder(dataBinding.getRoot());
        viewHolder.setBinding(dataBinding);
        return viewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder recyclerView, int section) {
        NativeAppFileGroupItemBinding dataBinding = (NativeAppFileGroupItemBinding) recyclerView.getBinding();
        FileItemGroup item = allTagList.get(section);
        // The count comes from getChildFileSize, not from the size of the file list that sets the
        // item count.
        dataBinding.textName.setText(item.getCreateDate());
        dataBinding.textFileSize.setText(item.getChildFileSize() + "个文件");
        dataBinding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder viewHolder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder recyclerView, int section, final int position) {
        MusicNativeFileChildItemBinding dataBinding = (MusicNativeFileChildItemBinding) recyclerView.getBinding();
        // Group entries are read as HDLocalFile, so every entry must be one.
        final HDLocalFile mHDLocalFile = allTagList.get(section).getFileList().get(position);
        dataBinding.textName.setText(mHDLocalFile.getName());
        dataBinding.textFileSize.setText(FileUtils.getFormatSize(mHDLocalFile.getSize()));
        dataBinding.textDate.setText(DateUtils.getLongToString(mHDLocalFile.getDateModified(), "yyyy-MM-dd HH:mm"));
        // Checkbox state and icon tint are worked out again from mSelectMap on every bind, because
        // recycled rows still carry the previous file's look.
        if (isEditor) {
            dataBinding.mCheckBox.setVisibility(View.VISIBLE);
            boolean ischeck = false;
            // A path missing from the map counts as unchecked, the same as a stored false.
            if (mSelectMap.containsKey(mHDLocalFile.getPath())) {
                ischeck = mSelectMap.get(mHDLocalFile.getPath());
            } else {
                ischeck = false;
            }
            if (ischeck) {
                // A selected row gets a darkened icon through an SRC_ATOP colour filter and the
                // pressed checkbox image.
                dataBinding.imageIcon.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(),
                        com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                dataBinding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_pressed);
            } else {
                dataBinding.imageIcon.clearColorFilter();
                dataBinding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_normal);
            }
        } else {
            // Outside edit mode the tint is always cleared and the checkbox is hidden. The
            // checkbox keeps its last image, which the next edit-mode bind sets again.
            dataBinding.imageIcon.clearColorFilter();
            if (dataBinding.mCheckBox.getVisibility() == View.VISIBLE) {
                dataBinding.mCheckBox.setVisibility(View.GONE);
            }
        }

        // In edit mode a tap flips the stored value and updates only this row's views, without
        // notifying the adapter. For example, a path not yet in the map reads as false and is
        // stored as true.
        dataBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditor) {
                    boolean ischeck = false;
                    if (mSelectMap.containsKey(mHDLocalFile.getPath())) {
                        ischeck = mSelectMap.get(mHDLocalFile.getPath());
                    } else {
                        ischeck = false;
                    }
                    ischeck = !ischeck;
                    mSelectMap.put(mHDLocalFile.getPath(), ischeck);
                    if (ischeck) {
                        dataBinding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_pressed);
                        dataBinding.imageIcon.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(),
                                com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        dataBinding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_normal);
                        dataBinding.imageIcon.clearColorFilter();
                    }
                } else {
                    if (mOnAppListItemListener != null) {
                        mOnAppListItemListener.onClickItem(mHDLocalFile, v);
                    }
                }

            }
        });
        dataBinding.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnAppListItemListener != null) {
                    mOnAppListItemListener.onLongItem(mHDLocalFile, v);
                }
                // Consumed, so lifting the finger does not also click the row.
                return true;
            }
        });
        dataBinding.executePendingBindings();
    }

    /**
     * This may be null. Both the click handler and the long-click handler check for null before
     * calling.
     */
    public void setOnAppListItemListener(OnAppListItemListener onAppListItemListener) {
        this.mOnAppListItemListener = onAppListItemListener;
    }

    /**
     * The holder only carries the binding, which the bind methods cast to the layout's binding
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
     * Both callbacks receive the bound HDLocalFile and the clicked row view.
     */
    public interface OnAppListItemListener {
        void onClickItem(HDLocalFile hdLocalFile, View view);

        void onLongItem(HDLocalFile hdLocalFile, View view);
    }
}
