/*
 * Lists audio files in a sectioned RecyclerView, one section per FileItemGroup with a header
 * giving its date text and file count. Each LocalFile gets one row showing its name, formatted
 * size and modification time. Edit mode, switched by setEditor, shows checkboxes and keeps
 * per-path selection in mSelectMap; binding restores a row's checked look from that map, and the
 * row click toggles it. Outside edit mode, clicks and long clicks are forwarded to the registered
 * OnAppListItemListener.
 */
package com.renrifen.switcher.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.MusicNativeFileChildItemBinding;
import com.renrifen.switcher.databinding.NativeAppFileGroupItemBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.DateUtils;
import com.cydadex.library.utils.FileUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicFileListAdapter extends SectionedRecyclerViewAdapter<MusicFileListAdapter.HeadViewHolder, MusicFileListAdapter.ItemViewHolder, RecyclerView.ViewHolder> {
    /**
     * Each group is one section and supplies that section's rows; getAllTagList returns this list
     * live rather than as a copy.
     */
    public List<FileItemGroup> allTagList = new ArrayList<>();

    private OnAppListItemListener mOnAppListItemListener = null;
    /**
     * Selection keyed by file path, where an absent key means unselected; setEditor empties it on
     * every call.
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
     * Clearing here means each mode switch starts with nothing selected, and the full rebind then
     * shows or hides every checkbox.
     */
    public void setEditor(boolean editor) {
        isEditor = editor;
        mSelectMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, so addData later appends into it.
     */
    public void setData(List<FileItemGroup> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    public void addData(List<FileItemGroup> list) {
        allTagList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Row count per section; for groups of 4 and 1 files, section 0 has rows 0 to 3 and
        // section 1 has row 0.
        return allTagList.get(section).getFileList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, so the footer create and bind methods are never reached.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        NativeAppFileGroupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_app_file_group_item, null, false);
        HeadViewHolder headViewHolder = new HeadViewHolder(binding.getRoot());
        headViewHolder.setBinding(binding);
        return headViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        MusicNativeFileChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.music_native_file_child_item, null, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(binding.getRoot());
        itemViewHolder.setBinding(binding);
        return itemViewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        NativeAppFileGroupItemBinding binding = (NativeAppFileGroupItemBinding) holder.getBinding();
        FileItemGroup fileItemGroup = allTagList.get(section);
        binding.textName.setText(fileItemGroup.getCreateDate());
        // The count comes from getChildFileSize rather than from the file list size used for rows,
        // and is followed by a fixed label.
        binding.textFileSize.setText(fileItemGroup.getChildFileSize() + "个文件");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, int row) {
        MusicNativeFileChildItemBinding binding = (MusicNativeFileChildItemBinding) holder.getBinding();
        final LocalFile mLocalFile = allTagList.get(section).getFileList().get(row);
        binding.textName.setText(mLocalFile.getName());
        // The size is formatted from the stored byte count, and the modified time is printed with
        // the pattern yyyy-MM-dd HH:mm.
        binding.textFileSize.setText(FileUtils.getFormatSize(mLocalFile.getSize()));
        binding.textDate.setText(DateUtils.getLongToString(mLocalFile.getDateModified(), "yyyy-MM-dd HH:mm"));
        // The check state is restored on every bind because rows are recycled; a selected row gets
        // the pressed checkbox and a dark tint over its icon.
        if (isEditor) {
            binding.mCheckBox.setVisibility(View.VISIBLE);
            boolean selected = false;
            if (mSelectMap.containsKey(mLocalFile.getPath())) {
                selected = mSelectMap.get(mLocalFile.getPath());
            }
            if (selected) {
                binding.imageIcon.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_pressed);
            } else {
                binding.imageIcon.clearColorFilter();
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_normal);
            }
        } else {
            // Outside edit mode the tint is always cleared, so a recycled row that was selected
            // before looks normal.
            binding.imageIcon.clearColorFilter();
            if (binding.mCheckBox.getVisibility() == View.VISIBLE) {
                binding.mCheckBox.setVisibility(View.GONE);
            }
        }

        // A new listener is attached on each bind, so the captured LocalFile is the one this row
        // now shows.
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored state by path, so a path marked true becomes false and loses
                // its tint, and repaints only this row rather than calling notify.
                if (isEditor) {
                    boolean value = false;
                    if (mSelectMap.containsKey(mLocalFile.getPath())) {
                        value = mSelectMap.get(mLocalFile.getPath());
                    }
                    boolean newValue = !value;
                    mSelectMap.put(mLocalFile.getPath(), newValue);
                    if (newValue) {
                        binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_pressed);
                        binding.imageIcon.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_normal);
                        binding.imageIcon.clearColorFilter();
                    }
                } else {
                    if (mOnAppListItemListener != null) {
                        mOnAppListItemListener.onClickItem(mLocalFile, v);
                    }
                }
            }
        });

        binding.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnAppListItemListener != null) {
                    mOnAppListItemListener.onLongItem(mLocalFile, v);
                }
                // Consumed, so lifting the finger does not also click the row.
                return true;
            }
        });
        binding.executePendingBindings();
    }

    /**
     * With no listener set, clicks outside edit mode and long clicks do nothing.
     */
    public void setOnAppListItemListener(OnAppListItemListener onAppListItemListener) {
        this.mOnAppListItemListener = onAppListItemListener;
    }

    public interface OnAppListItemListener {

        void onClickItem(LocalFile item, View v);

        void onLongItem(LocalFile item, View v);

    }

    /**
     * The binding must be set right after construction, because onBindItemViewHolder casts it to
     * the music row binding.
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

    /**
     * Header holder; its binding is cast to the group header binding when the header is bound.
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
}
