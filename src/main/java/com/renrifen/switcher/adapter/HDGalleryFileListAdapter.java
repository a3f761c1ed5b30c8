/*
 * Sectioned RecyclerView adapter in which each FileItemGroup becomes a header, showing its date
 * text and child count, followed by one cell per HDLocalFile, with no footers. How a cell looks
 * depends on the drawable id that the dfileselector icon provider returns for its file. Videos and
 * images load a thumbnail, known document types show an icon and the name, and APKs show the
 * item's own app icon. Edit mode toggles a per-path selection kept in mSelectMap, which callers
 * read through getSelectMap. Outside edit mode, taps and long presses go to the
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

import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.fendetra.dfileselector.provide.icon.FileIconProvideDefault;
import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.NativeAppFileGroupItemBinding;
import com.renrifen.switcher.databinding.RecentFileChildItemBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.image.ImageLoader;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HDGalleryFileListAdapter extends SectionedRecyclerViewAdapter<HDGalleryFileListAdapter.HeadViewHolder, HDGalleryFileListAdapter.ItemViewHolder, RecyclerView.ViewHolder> {
    /**
     * Public and handed out by reference, with section index equal to list index. Callers may
     * change it directly, but the change shows only after a notifyDataSetChanged.
     */
    public List<FileItemGroup> allTagList = new ArrayList<>();
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();
    private OnAppListItemListener mOnAppListItemListener = null;
    /**
     * Keyed by file path, so items sharing a path share one selection. A missing key counts as not
     * selected, and false means explicitly deselected.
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

    public interface OnAppListItemListener {
        void onClickItem(HDLocalFile mHDLocalFile, View mView);

        void onLongItem(HDLocalFile mHDLocalFile, View mView);
    }

    /**
     * Switching mode either way clears all selections and rebinds every cell.
     */
    public void setEditor(boolean editor) {
        isEditor = editor;
        mSelectMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and later addData calls append into that
     * same list.
     */
    public void setData(List<FileItemGroup> dataList) {
        this.allTagList = dataList;
        notifyDataSetChanged();
    }

    public void addData(List<FileItemGroup> dataList) {
        this.allTagList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The cell count is the size of the group's file list. The header number comes separately
        // from getChildFileSize.
        return allTagList.get(section).getFileList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section returns false here, so no footer rows are counted.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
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
        RecentFileChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recent_file_child_item, null, false);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        // The cast relies on onCreateSectionHeaderViewHolder having stored a
        // NativeAppFileGroupItemBinding.
        NativeAppFileGroupItemBinding binding = (NativeAppFileGroupItemBinding) holder.getBinding();
        FileItemGroup mFileItemGroup = allTagList.get(section);
        binding.textName.setText(mFileItemGroup.getCreateDate());
        binding.textFileSize.setText(mFileItemGroup.getChildFileSize() + "个文件");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        RecentFileChildItemBinding binding = (RecentFileChildItemBinding) holder.getBinding();
        HDLocalFile mHDLocalFile = allTagList.get(section).getFileList().get(position);
        File file = new File(mHDLocalFile.getPath());
        // The returned drawable id serves as the file-type key, and each branch below compares it
        // with a dfileselector drawable constant.
        int fileIconRes = fileIconProvideDefault.getFileDrawableResId(HdBaseApplication.getApp(), file);
        // A video loads a thumbnail from its path, hides the name and shows the video overlay. An
        // image also loads a thumbnail but hides the overlay.
        if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp4) {
            ImageLoader.displayImage(binding.imagePic, mHDLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.VISIBLE);
        } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_png) {
            ImageLoader.displayImage(binding.imagePic, mHDLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.GONE);
        } else {
            binding.imageVideo.setVisibility(View.GONE);
            binding.textFileName.setVisibility(View.VISIBLE);
            binding.textFileName.setText(file.getName());
            // Document, archive, audio and similar types show the matching drawable, and an APK
            // shows the app icon stored on the item. An id matching none of these branches leaves
            // imagePic unchanged.
            if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_doc) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_htm) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xls) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_ppt) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_rar) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp3) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_txt) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_pdf) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xml) {
                binding.imagePic.setImageResource(fileIconRes);
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_apk) {
                binding.imagePic.setImageDrawable(mHDLocalFile.getAppIcon());
            } else if (fileIconRes == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_yiwen) {
                binding.imagePic.setImageResource(fileIconRes);
            }
        }
        // In edit mode the checkbox is shown and the state is read from mSelectMap by path, with a
        // missing key counting as unselected. Selected cells get a dark SRC_ATOP tint and the
        // pressed checkbox image.
        if (this.isEditor) {
            binding.mCheckBox.setVisibility(View.VISIBLE);
            boolean isSelect = false;
            if (mSelectMap.containsKey(file.getPath())) {
                isSelect = mSelectMap.get(file.getPath());
            }
            if (isSelect) {
                binding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4),
                        android.graphics.PorterDuff.Mode.SRC_ATOP);
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_pressed);
            } else {
                binding.imagePic.clearColorFilter();
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_normal);
            }
        } else {
            // Outside edit mode, the checkbox is hidden and the selection tint is cleared.
            binding.imagePic.clearColorFilter();
            // A recycled holder may still have its checkbox visible from an edit-mode bind, so it
            // is hidden here.
            if (binding.mCheckBox.getVisibility() == View.VISIBLE) {
                binding.mCheckBox.setVisibility(View.GONE);
            }
        }
        // The listener is set again on every bind and captures this bind's item and file. In edit
        // mode a tap flips the path's entry and repaints only this cell, with no notify call. For
        // example, the first tap on an absent path stores true and tints the cell, and a second
        // tap stores false and clears the tint.
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditor) {
                    boolean isSelect = false;
                    if (mSelectMap.containsKey(file.getPath())) {
                        isSelect = mSelectMap.get(file.getPath());
                    }
                    isSelect = !isSelect;
                    mSelectMap.put(file.getPath(), isSelect);
                    if (isSelect) {
                        binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_pressed);
                        binding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4),
                                android.graphics.PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_normal);
                        binding.imagePic.clearColorFilter();
                    }
                } else {
                    if (mOnAppListItemListener != null) {
                        mOnAppListItemListener.onClickItem(mHDLocalFile, v);
                    }
                }
            }
        });
        // A long press reaches the listener whether or not edit mode is on.
        binding.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnAppListItemListener != null) {
                    mOnAppListItemListener.onLongItem(mHDLocalFile, v);
                }
                // Consumed, so lifting the finger does not also click the row.
                return true;
            }
        });
        binding.executePendingBindings();
    }

    public void setOnAppListItemListener(OnAppListItemListener mOnAppListItemListener) {
        this.mOnAppListItemListener = mOnAppListItemListener;
    }

    /**
     * Keeps the generated binding so the bind methods can cast it back to the right binding type.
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
     * Same role as ItemViewHolder, holding the section header's binding.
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
