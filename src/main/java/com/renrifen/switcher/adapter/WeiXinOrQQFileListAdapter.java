/*
 * Shows files in date groups as a sectioned list with no footers. Each FileItemGroup supplies a
 * header, with its date text and file count, and one row per file in its file list. allTagList is
 * the only backing store: the count and bind methods read it, setData replaces it and addData
 * appends to it, and each triggers a full refresh. Each row's look depends on the drawable id the
 * file-icon provider picks for the file. Video and image ids load a thumbnail, apk uses the
 * entry's app icon, and other types show the type icon with the file name. Taps and long presses
 * go to an optional OnAppListItemListener.
 */
package com.renrifen.switcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.List;

public class WeiXinOrQQFileListAdapter extends SectionedRecyclerViewAdapter<WeiXinOrQQFileListAdapter.HeadViewHolder, WeiXinOrQQFileListAdapter.ItemViewHolder, RecyclerView.ViewHolder> {
    /**
     * setData stores the caller's list itself, not a copy, so a later addData appends into that
     * same list.
     */
    public List<FileItemGroup> allTagList = new ArrayList<>();
    /**
     * Created once in the constructor and reused for every row bind.
     */
    private FileIconProvide fileIconProvideDefault;

    public WeiXinOrQQFileListAdapter() {
        fileIconProvideDefault = new FileIconProvideDefault();
    }

    public void setData(List<FileItemGroup> list) {
        allTagList = list;
        // A full refresh rebinds every header and row.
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
    protected int getItemCountForSection(int sectionId) {
        // The item count comes from the group's file list. The header's count text comes
        // separately from getChildFileSize.
        return allTagList.get(sectionId).getFileList().size();
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int headerType) {
        // Inflated with a null parent and no attach, so the layout's root layout_ attributes are
        // not applied against the RecyclerView.
        NativeAppFileGroupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_app_file_group_item, null, false);
        HeadViewHolder viewHolder = new HeadViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int footerType) {
        // Returns null because hasFooterInSection returns false for every section, so no footer
        // position is laid out.
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        RecentFileChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recent_file_child_item, null, false);
        ItemViewHolder viewHolder = new ItemViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int sectionId) {
        NativeAppFileGroupItemBinding binding = (NativeAppFileGroupItemBinding) holder.getBinding();
        FileItemGroup mTags = allTagList.get(sectionId);
        // The header title is the group's createDate text, shown as given.
        binding.textName.setText(mTags.getCreateDate());
        binding.textFileSize.setText(mTags.getChildFileSize() + "个文件");
        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int sectionId) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int sectionId, final int itemId) {
        RecentFileChildItemBinding binding = (RecentFileChildItemBinding) holder.getBinding();
        FileItemGroup mRecentFileEntity = allTagList.get(sectionId);
        // sectionId selects the group, and itemId indexes into that group's file list.
        final HDLocalFile mHDLocalFile = mRecentFileEntity.getFileList().get(itemId);
        File file = new File(mHDLocalFile.getPath());
        // The branches below compare this id with the selector library's per-type drawable ids to
        // decide how the row looks.
        int fileDrawableResId = fileIconProvideDefault.getFileDrawableResId(HdBaseApplication.getApp(), file);
        // A video gets a loaded thumbnail plus the imageVideo overlay, and the name is hidden.
        if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp4) {
            ImageLoader.displayImage(binding.imagePic, mHDLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.VISIBLE);
        } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_png) {
            ImageLoader.displayImage(binding.imagePic, mHDLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.GONE);
        } else {
            // Every other type hides the overlay and shows the file name under a static icon.
            binding.imageVideo.setVisibility(View.GONE);
            binding.textFileName.setVisibility(View.VISIBLE);
            binding.textFileName.setText(file.getName());
            if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_doc) { //doc
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_htm) { //htm
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xls) { //xls
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_ppt) { //ppt
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_rar) { //rar
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp3) { //mp3
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_txt) { //txt
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_pdf) { //pdf
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xml) { //xml
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_apk) { //apk
                // An apk shows the icon drawable carried by the entry instead of a type icon.
                binding.imagePic.setImageDrawable(mHDLocalFile.getAppIcon());
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_yiwen) { //yiwen
                binding.imagePic.setImageResource(fileDrawableResId);
            }
        }
        // The listener is read when the click happens, so one set after binding still receives it.
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAppListItemListener != null) {
                    mOnAppListItemListener.onClickItem(mHDLocalFile, v);
                }
            }
        });
        binding.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnAppListItemListener != null) {
                    mOnAppListItemListener.onLongItem(mHDLocalFile, view);
                }
                // Consumed, so lifting the finger does not also click the row.
                return true;
            }
        });
        // Applies the binding changes now, before the row is measured.
        binding.executePendingBindings();
    }

    /**
     * 长按列表与点击列表事件回调
     */
    private OnAppListItemListener mOnAppListItemListener = null;

    /**
     * Passing null stops callbacks, because each click handler checks for null first.
     */
    public void setOnAppListItemListener(OnAppListItemListener onAppListItemListener) {
        mOnAppListItemListener = onAppListItemListener;
    }

    /**
     * Both callbacks receive the tapped file and the row view that received the event.
     */
    public interface OnAppListItemListener {
        void onClickItem(HDLocalFile mHDLocalFile, View view);

        void onLongItem(HDLocalFile mHDLocalFile, View view);
    }

    /**
     * The binding is attached after construction. onCreateSectionHeaderViewHolder sets it right
     * away, and onBindSectionHeaderViewHolder reads it back.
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
     * Same pattern as the header holder. onCreateItemViewHolder sets the binding, and
     * onBindItemViewHolder reads it.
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

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, so the footer create and bind methods above are not used for
        // layout.
        return false;
    }

}
