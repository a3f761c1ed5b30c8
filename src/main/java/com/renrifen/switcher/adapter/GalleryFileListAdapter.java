/*
 * Shows local files in a RecyclerView split into sections, one per FileItemGroup in allTagList,
 * each with a header giving the group's date text and file count and one row per LocalFile. Rows
 * whose icon provider result is the video or image icon show a thumbnail loaded from the file
 * path, and other rows show a type icon with the file name. Edit mode, switched by setEditor,
 * shows checkboxes and records per-path selection in mSelectMap, which row binding reads and the
 * row click handler writes. Outside edit mode, clicks and long clicks go to the registered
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
import com.renrifen.switcher.entity.LocalFile;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.image.ImageLoader;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sectioned base class is given header, item and footer holder types, but no footer is ever
 * created because hasFooterInSection returns false for every section.
 */
public class GalleryFileListAdapter extends SectionedRecyclerViewAdapter<GalleryFileListAdapter.HeadViewHolder, GalleryFileListAdapter.ItemViewHolder, RecyclerView.ViewHolder> {
    /**
     * Each group is one section and its file list supplies that section's rows; getAllTagList
     * returns this live list, so outside changes only show after a notify call.
     */
    public List<FileItemGroup> allTagList = new ArrayList<>();
    /**
     * Maps a file to a drawable id, and onBindItemViewHolder compares that id against known type
     * icons to choose how the row is drawn.
     */
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();

    private OnAppListItemListener mOnAppListItemListener = null;
    /**
     * Keyed by file path, where a missing key counts as unselected; values are written only by the
     * row click handler.
     */
    private Map<String, Boolean> mSelectMap = new HashMap<>();
    private boolean isEditor = false;


    public boolean isEditor() {
        return isEditor;
    }

    public List<FileItemGroup> getAllTagList() {
        return allTagList;
    }

    /**
     * Returns the live map rather than a copy, so callers see each toggle as it happens; it is
     * emptied on every setEditor call.
     */
    public Map<String, Boolean> getSelectMap() {
        return mSelectMap;
    }

    /**
     * Clears the selection both when entering and when leaving edit mode, then rebinds every row
     * so checkboxes appear or disappear.
     */
    public void setEditor(boolean editor) {
        isEditor = editor;
        mSelectMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, so a later addData appends into the caller's list.
     */
    public void setData(List<FileItemGroup> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current; after setData that is the caller's list, which must
     * therefore accept additions.
     */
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
        // Row count of a section; for example, groups with 3 and 2 files give section 0 rows 0 to
        // 2 and section 1 rows 0 to 1.
        return allTagList.get(section).getFileList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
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
        RecentFileChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recent_file_child_item, null, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(binding.getRoot());
        itemViewHolder.setBinding(binding);
        return itemViewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        NativeAppFileGroupItemBinding binding = (NativeAppFileGroupItemBinding) holder.getBinding();
        FileItemGroup fileItemGroup = allTagList.get(section);
        binding.textName.setText(fileItemGroup.getCreateDate());
        // The count comes from getChildFileSize, not from the file list size that drives the rows,
        // and is followed by a fixed label.
        binding.textFileSize.setText(fileItemGroup.getChildFileSize() + "个文件");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, int row) {
        RecentFileChildItemBinding binding = (RecentFileChildItemBinding) holder.getBinding();
        final LocalFile mLocalFile = allTagList.get(section).getFileList().get(row);
        final File file = new File(mLocalFile.getPath());
        // The row style is chosen from the icon id the provider assigns to this file, rather than
        // by checking the extension here.
        int id = fileIconProvideDefault.getFileDrawableResId(BaseApplication.getApp(), file);
        // Video and image files get a thumbnail from their path and hide the name; only video
        // keeps the play overlay visible.
        if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp4) {
            ImageLoader.displayImage(binding.imagePic, mLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.VISIBLE);
        } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_png) {
            ImageLoader.displayImage(binding.imagePic, mLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.GONE);
        } else {
            binding.imageVideo.setVisibility(View.GONE);
            binding.textFileName.setVisibility(View.VISIBLE);
            binding.textFileName.setText(file.getName());
            if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_doc) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_htm) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xls) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_ppt) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_rar) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp3) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_txt) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_pdf) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xml) {
                binding.imagePic.setImageResource(id);
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_apk) {
                binding.imagePic.setImageDrawable(mLocalFile.getAppIcon());
            } else if (id == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_yiwen) {
                binding.imagePic.setImageResource(id);
            }
        }

        // The selection look is restored from mSelectMap on every bind because row views are
        // recycled; a selected row gets a dark tint over its picture and the pressed checkbox.
        if(isEditor){
            binding.mCheckBox.setVisibility(View.VISIBLE);
            boolean selected = false;
            if (mSelectMap.containsKey(file.getPath())){
                selected = mSelectMap.get(file.getPath());
            }
            if (selected) {
                binding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_pressed);
            } else {
                binding.imagePic.clearColorFilter();
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_normal);
            }
        }else{
            // Outside edit mode the checkbox is hidden and any tint left from a recycled selected
            // row is removed.
            if(binding.mCheckBox.getVisibility() == View.VISIBLE){
                binding.mCheckBox.setVisibility(View.GONE);
            }
            binding.imagePic.clearColorFilter();
        }

        // A new listener is attached on each bind and captures this row's file, so a recycled view
        // acts on the item it currently shows.
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the stored state by path, so an absent path reads as false and becomes
                // true, then repaints this row directly instead of asking the adapter to rebind.
                if(isEditor){
                    boolean value = false;
                    if (mSelectMap.containsKey(file.getPath())){
                        value = mSelectMap.get(file.getPath());
                    }
                    boolean newValue = !value;
                    mSelectMap.put(file.getPath(), newValue);
                    if (newValue) {
                        binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_pressed);
                        binding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_normal);
                        binding.imagePic.clearColorFilter();
                    }
                }else{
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
        // Applies pending binding updates now, so the row is correct before it is laid out.
        binding.executePendingBindings();
    }

    public void setOnAppListItemListener(OnAppListItemListener onAppListItemListener) {
        this.mOnAppListItemListener = onAppListItemListener;
    }

    /**
     * Receives the tapped LocalFile; onClickItem fires only outside edit mode, while onLongItem
     * fires in either mode.
     */
    public interface OnAppListItemListener {

        void onClickItem(LocalFile item, View v);

        void onLongItem(LocalFile item, View v);

    }

    /**
     * The row binding must be set right after construction, because onBindItemViewHolder casts
     * getBinding to the row binding type.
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
