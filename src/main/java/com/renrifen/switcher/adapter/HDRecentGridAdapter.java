/*
 * Draws each HDLocalFile as a grid cell whose look depends on the drawable id the icon provider
 * returns for the file. Video and image files show a thumbnail loaded from the path, apk files
 * show the app's own icon and name, and the other listed types show their type icon and the file
 * name. In edit mode each cell shows a checkbox. Its state is read from and written to a map keyed
 * by file path, which the creating adapter shares, and a selected cell's picture is darkened with
 * a color filter. Outside edit mode a tap is passed to the item click listener instead.
 */
package com.renrifen.switcher.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.RecentFileChildItemBinding;
import com.renrifen.switcher.entity.HDLocalFile;
import com.landerex.lib.adapter.HdBaseAdapter;
import com.landerex.lib.adapter.ViewHolder;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.image.ImageLoader;

import java.io.File;
import java.util.Map;

//分组类别下面的 item 适配器
public class HDRecentGridAdapter extends HdBaseAdapter<HDLocalFile> {
    private boolean isEditor;
    /**
     * This map belongs to the creating adapter. Taps here write into it, so a selection survives
     * rebinds and is visible to every grid that shares the map.
     */
    private Map<String, Boolean> mSelectMap;
    private FileIconProvide fileIconProvide;

    /**
     * isEditor is fixed for the life of this instance. Edit mode only changes when a new adapter
     * is built, which HDRecentFileChildAdapter does on each of its binds.
     */
    public HDRecentGridAdapter(FileIconProvide fileIconProvide, boolean isEditor, Map<String, Boolean> mSelectMap) {
        this.fileIconProvide = fileIconProvide;
        this.mSelectMap = mSelectMap;
        this.isEditor = isEditor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentFileChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recent_file_child_item, null, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final RecentFileChildItemBinding binding = (RecentFileChildItemBinding) viewHolder.getBinding();
        final HDLocalFile mHDLocalFile = mData.get(position);
        final File file = new File(mHDLocalFile.getPath());
        // The returned resource id serves as the file-type key. The branches below compare it
        // against the selector library's per-type drawable ids.
        int fileDrawableResId = fileIconProvide.getFileDrawableResId(HdBaseApplication.getApp(), file);
        // When the id is the mp4 icon, the cell loads a picture from the file path, hides the name
        // and shows the video marker overlay.
        if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp4) {
            ImageLoader.displayImage(binding.imagePic, mHDLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.VISIBLE);
        } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_png) {
            ImageLoader.displayImage(binding.imagePic, mHDLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.GONE);
        } else {
            binding.imageVideo.setVisibility(View.GONE);
            binding.textFileName.setVisibility(View.VISIBLE);
            binding.textFileName.setText(file.getName());

            if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_doc) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_htm) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xls) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_ppt) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_rar) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp3) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_txt) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_pdf) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xml) {
                binding.imagePic.setImageResource(fileDrawableResId);
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_apk) {
                // For apk files the icon and label come from the entity rather than from the file,
                // and the label replaces the file name set just above.
                binding.imagePic.setImageDrawable(mHDLocalFile.getAppIcon());
                binding.textFileName.setText(mHDLocalFile.getAppName());
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_yiwen) {
                binding.imagePic.setImageResource(fileDrawableResId);
            }
        }
        if (isEditor) {
            binding.mCheckBox.setVisibility(View.VISIBLE);
            boolean isSelect = false;
            // A path that is not in the map counts as unselected. Checking containsKey first keeps
            // a missing key from reaching the unboxing of the get result.
            if (mSelectMap.containsKey(file.getPath())) {
                isSelect = mSelectMap.get(file.getPath());
            }
            if (isSelect) {
                // Both branches set the filter and the checkbox image. Holders are reused, so each
                // bind must overwrite whatever state the previous cell left behind.
                binding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_pressed);
            } else {
                binding.imagePic.clearColorFilter();
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_normal);
            }

        } else {
            if (binding.mCheckBox.getVisibility() == View.VISIBLE) {
                binding.mCheckBox.setVisibility(View.GONE);
            }

        }
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check wraps the edit-mode toggle as well. With no listener set, a tap
                // does nothing even in edit mode.
                if (onItemClickListener != null) {
                    if (!isEditor) {
                        onItemClickListener.onItemClick1(position, mHDLocalFile, view);
                        return;
                    }
                    boolean isSelect = false;
                    if (mSelectMap.containsKey(file.getPath())) {
                        isSelect = mSelectMap.get(file.getPath());
                    }
                    // Example: on the first tap of a path that is not in the map, the value flips
                    // from false to true and is stored. A second tap stores false, so the key
                    // stays in the map rather than being removed.
                    isSelect = !isSelect;
                    mSelectMap.put(file.getPath(), isSelect);
                    // The views are updated directly instead of calling notify, so only the tapped
                    // cell redraws.
                    if (isSelect) {
                        binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_pressed);
                        binding.imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.hdcheck_box_normal);
                        binding.imagePic.clearColorFilter();
                    }
                }
            }
        });
        binding.executePendingBindings();
    }
}
