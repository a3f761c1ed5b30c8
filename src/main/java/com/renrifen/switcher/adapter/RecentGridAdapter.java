/*
 * Draws one tile per LocalFile in a grid: the icon provider picks a type drawable for the file,
 * and that drawable decides whether the tile shows a loaded thumbnail or a type icon with the file
 * name. In edit mode each tile also shows a checkbox whose state lives in the selection map passed
 * in by the owning adapter, keyed by the file's path. A tap either goes to the inherited item
 * click listener with the tile position and file, or in edit mode flips that file's entry in the
 * map and repaints the tile directly.
 */
package com.renrifen.switcher.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.RecentFileChildItemBinding;
import com.renrifen.switcher.entity.LocalFile;
import com.cydadex.library.adapter.BaseAdapter;
import com.cydadex.library.adapter.ViewHolder;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.image.ImageLoader;

import java.io.File;
import java.util.Map;

public class RecentGridAdapter extends BaseAdapter<LocalFile> {
    private FileIconProvide fileIconProvide;
    private boolean isEditor = false;
    /**
     * May be null only when isEditor is false; every read and write of it sits behind an edit-mode
     * check.
     */
    private Map<String, Boolean> mSelectMap;
    public RecentGridAdapter(FileIconProvide fileIconProvide,boolean isEditor, Map<String, Boolean> selectMap) {
        this.fileIconProvide = fileIconProvide;
        this.mSelectMap = selectMap;
        this.isEditor = isEditor;
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecentFileChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recent_file_child_item, null, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentFileChildItemBinding binding = (RecentFileChildItemBinding) holder.getBinding();
        LocalFile mLocalFile = mData.get(position);
        // Built from the stored path so the icon provider can inspect the file and its path can
        // serve as the selection key.
        File mFile = new File(mLocalFile.getPath());

        int resDrawableId = fileIconProvide.getFileDrawableResId(BaseApplication.getApp(), mFile);
        // The returned drawable id doubles as a type test: for the mp4 and png ids the file itself
        // is loaded into the tile and the name is hidden, and only mp4 also shows the video badge.
        if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp4) {
            ImageLoader.displayImage(binding.imagePic, mLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.VISIBLE);

        } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_png) {
            ImageLoader.displayImage(binding.imagePic, mLocalFile.getPath());
            binding.textFileName.setVisibility(View.GONE);
            binding.imageVideo.setVisibility(View.GONE);
        } else {
            binding.imageVideo.setVisibility(View.GONE);
            binding.textFileName.setVisibility(View.VISIBLE);
            binding.textFileName.setText(mFile.getName());
            // Most types show the provider's own drawable unchanged; the apk case below differs.
            if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_doc) {
                binding.imagePic.setImageResource(resDrawableId);
            } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_htm) {
                binding.imagePic.setImageResource(resDrawableId);
            } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xls) {
                binding.imagePic.setImageResource(resDrawableId);
            } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_ppt) {
                binding.imagePic.setImageResource(resDrawableId);
            } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_rar) {
                binding.imagePic.setImageResource(resDrawableId);
            } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp3) {
                binding.imagePic.setImageResource(resDrawableId);
            } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_txt) {
                binding.imagePic.setImageResource(resDrawableId);
            } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_pdf) {
                binding.imagePic.setImageResource(resDrawableId);

            }else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_xml) {
                binding.imagePic.setImageResource(resDrawableId);
            }else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_apk) {
                // For apk files the tile shows the app's own icon and app name in place of the
                // generic type icon and file name.
                binding.imagePic.setImageDrawable(mLocalFile.getAppIcon());
                binding.textFileName.setText(mLocalFile.getAppName());
            } else if (resDrawableId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_yiwen) {
                binding.imagePic.setImageResource(resDrawableId);
            }

        }

        // Edit mode shows the checkbox and paints it from the shared map; a path with no entry
        // counts as unselected.
        if (isEditor) {
            binding.mCheckBox.setVisibility(View.VISIBLE);
            boolean isSelect = false;
            if (mSelectMap.containsKey(mFile.getPath())) {
                isSelect = mSelectMap.get(mFile.getPath());
            }
            if (isSelect) {
                // A selected tile gets a dark tint drawn with SRC_ATOP, which colors only the
                // picture's drawn pixels, together with the pressed checkbox.
                binding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_pressed);
            } else {
                binding.imagePic.clearColorFilter();
                binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_normal);
            }
        }else {
            // Outside edit mode the checkbox is hidden, which covers a reused tile that was last
            // bound in edit mode.
            if(binding.mCheckBox.getVisibility()== View.VISIBLE){
                binding.mCheckBox.setVisibility(View.GONE);
            }
        }
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Nothing happens on a tap unless an item listener is registered, and that
                // includes the edit-mode toggle.
                if (onItemClickListener != null) {
                    if(!isEditor) {
                        // The position and file come from this bind, so the caller receives this
                        // tile's index in the grid.
                        onItemClickListener.onItemClick1(position, mLocalFile, view);
                    }else {
                        // Flips the stored value: a file with no entry becomes true on the first
                        // tap and false on the second, and the entry stays in the map. The tile is
                        // repainted here instead of through a notify, so the grid is not rebound.
                        boolean isSelect = false;
                        if (mSelectMap.containsKey(mFile.getPath())) {
                            isSelect = mSelectMap.get(mFile.getPath());
                        }
                        isSelect = !isSelect;
                        mSelectMap.put(mFile.getPath(),isSelect);
                        if(isSelect){
                            binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_pressed);
                            binding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4),PorterDuff.Mode.SRC_ATOP);
                        } else {
                            binding.mCheckBox.setImageResource(com.eldaren.fileexchange.R.mipmap.check_box_normal);
                            binding.imagePic.clearColorFilter();
                        }
                    }
                }
            }
        });
        binding.executePendingBindings();
    }
}
