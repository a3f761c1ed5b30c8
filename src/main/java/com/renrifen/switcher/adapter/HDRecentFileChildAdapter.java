/*
 * Shows recent files grouped by date: each row is one FileItemGroup with a date label, an item
 * count and a nested three-column grid that holds that group's files. Every bind creates a new
 * HDRecentGridAdapter for the row. Each one receives the current edit flag and the same selection
 * map, so a selection made in any group is stored in one map that callers read through
 * getSelectMap. A tap on a grid cell is forwarded to the outer listener with both the group index
 * and the index within the group.
 */
package com.renrifen.switcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.fendetra.dfileselector.provide.icon.FileIconProvideDefault;
import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.RecentFileChildrenItemBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.landerex.lib.adapter.HdBaseAdapter;
import com.landerex.lib.adapter.ViewHolder;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.interfaces.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//子项RecyclerView适配器
public class HDRecentFileChildAdapter extends HdBaseAdapter<FileItemGroup> {
    private boolean isEditor = false;
    /**
     * Keyed by file path, with true meaning selected. This one instance is handed by reference to
     * every nested grid adapter, and those adapters write into it when cells are tapped.
     */
    private Map<String, Boolean> mSelectMap = new HashMap<>();
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();
    private OnRecentItemClickListener onRecentItemClickListener = null;

    public boolean isEditor() {
        return isEditor;
    }

    public Map<String, Boolean> getSelectMap() {
        return mSelectMap;
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
        // Clearing the map before the full refresh means that switching edit mode on or off drops
        // every selection. The refresh rebinds each row, so each row builds a new grid adapter
        // that receives the new flag.
        mSelectMap.clear();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentFileChildrenItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.recent_file_children_item, null, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        RecentFileChildrenItemBinding binding = (RecentFileChildrenItemBinding) viewHolder.getBinding();
        FileItemGroup mFileItem = mData.get(position);
        binding.textName.setText(mFileItem.getCreateDate());
        binding.textNum.setText(mFileItem.getChildFileSize() + " 项");
        List<HDLocalFile> itemData = mFileItem.getFileList();
        if (itemData != null) {
            // A new layout manager and grid adapter are made on every bind. The grid adapter reads
            // isEditor only when it is constructed, so a change to the flag reaches the grid only
            // through a rebind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(HdBaseApplication.getApp(), 3);
            binding.mGridList.setHasFixedSize(true);
            binding.mGridList.setLayoutManager(gridLayoutManager);
            HDRecentGridAdapter mFileItemChildAdapter = new HDRecentGridAdapter(fileIconProvideDefault, isEditor, mSelectMap);
            mFileItemChildAdapter.setData(itemData);
            binding.mGridList.setAdapter(mFileItemChildAdapter);
            mFileItemChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick1(int childPosition, Object o, View item) {
                    if (onRecentItemClickListener != null) {
                        // The position captured at bind time is the group index, and childPosition
                        // indexes into that group's file list. The cast relies on
                        // HDRecentGridAdapter passing its HDLocalFile item as the click payload.
                        onRecentItemClickListener.onItemClick(position,childPosition, (HDLocalFile) o);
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

        //子项单击事件
        void onItemClick(int position,int childPosition, HDLocalFile item);

        //更多按钮单击事件
        void onMoreItem(FileItemGroup item);

    }

}
