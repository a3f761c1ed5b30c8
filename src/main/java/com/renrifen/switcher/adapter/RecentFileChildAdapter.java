/*
 * Shows recent files grouped by date, each group as a card holding a three-column
 * RecentGridAdapter grid, and adds an edit mode for picking files. All nested grids share one
 * selection map keyed by file path, so picks made in different groups collect in one place that
 * callers read through getSelectMap. Switching mode with setEditor empties the selection and
 * rebinds every card, which rebuilds each grid with the new mode. Outside edit mode, taps reach
 * OnRecentItemClickListener as a group position and a child index.
 */
package com.renrifen.switcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.fendetra.dfileselector.provide.icon.FileIconProvideDefault;
import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.RecentFileChildrenItemBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.cydadex.library.adapter.BaseAdapter;
import com.cydadex.library.adapter.ViewHolder;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.interfaces.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentFileChildAdapter extends BaseAdapter<FileItemGroup> {
    private OnRecentItemClickListener onRecentItemClickListener = null;

    /**
     * Handed to each grid adapter at bind time, so existing grids keep the old mode until rebound;
     * setEditor notifies for that reason.
     */
    private boolean isEditor = false;
    /**
     * Maps a file path to whether it is ticked; an entry holds false after a file is ticked and
     * then unticked, so callers must check the value, not just the key.
     */
    private Map<String, Boolean> mSelectMap = new HashMap<>();
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();

    public boolean isEditor() {
        return isEditor;
    }

    /**
     * Returns the live map, not a copy; its contents are cleared whenever the mode changes.
     */
    public Map<String, Boolean> getSelectMap() {
        return mSelectMap;
    }

    public void setEditor(boolean isEditor) {
        this.isEditor = isEditor;
        mSelectMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecentFileChildrenItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recent_file_children_item, null, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentFileChildrenItemBinding binding = (RecentFileChildrenItemBinding) holder.getBinding();
        FileItemGroup fileItemGroup = mData.get(position);
        // Unlike the plain recent list, the header shows only the date, without the folder name.
        binding.textName.setText(fileItemGroup.getCreateDate());
        binding.textNum.setText(fileItemGroup.getChildFileSize() + " 项");
        List<LocalFile> mData = fileItemGroup.getFileList();
        if (mData != null) {
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(BaseApplication.getApp(), 3);
            binding.mGridList.setHasFixedSize(true);
            binding.mGridList.setLayoutManager(mGridLayoutManager);
            // Every grid gets the current mode and the same shared map, so ticks survive
            // scrolling: a rebound grid reads its state back from the map.
            RecentGridAdapter mRecentGridAdapter = new RecentGridAdapter(fileIconProvideDefault, isEditor, mSelectMap);
            mRecentGridAdapter.setData(mData);
            binding.mGridList.setAdapter(mRecentGridAdapter);
            mRecentGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick1(int d, Object item, View v) {
                    // In edit mode the grid toggles the selection itself and never calls back, so
                    // this fires only outside edit mode.
                    if (onRecentItemClickListener != null) {
                        onRecentItemClickListener.onItemClick(position, d, (LocalFile) item);
                    }
                }
            });
        }
        binding.executePendingBindings();
    }

    public void setOnRecentItemClickListener(OnRecentItemClickListener onRecentItemClickListener) {
        this.onRecentItemClickListener = onRecentItemClickListener;
    }

    public interface OnRecentItemClickListener {
        public void onItemClick(int group, int child, LocalFile item);

        public void onMoreItem(FileItemGroup group);
    }
}
