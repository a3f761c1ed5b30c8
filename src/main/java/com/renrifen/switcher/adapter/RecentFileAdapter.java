/*
 * Renders recent files as one card per FileItemGroup: a title of folder name and date, an item
 * count, and a nested three-column grid of the group's files drawn by RecentGridAdapter. Grid taps
 * reach OnRecentItemClickListener with both the card position and the file's index inside the
 * grid, and the card's more area reports the whole group. Grids are built here with edit mode off,
 * so no selection state is kept.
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
import com.renrifen.switcher.databinding.RecentFileGroupItemBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.cydadex.library.adapter.BaseAdapter;
import com.cydadex.library.adapter.ViewHolder;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.interfaces.OnItemClickListener;

import java.util.List;

public class RecentFileAdapter extends BaseAdapter<FileItemGroup> {

    /**
     * Optional; each click handler checks it at the moment of the tap.
     */
    private OnRecentItemClickListener onRecentItemClickListener = null;

    /**
     * One icon provider shared by every nested grid adapter this adapter creates.
     */
    private FileIconProvide  fileIconProvideDefault = new FileIconProvideDefault();

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecentFileGroupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recent_file_group_item, null, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentFileGroupItemBinding binding = (RecentFileGroupItemBinding) holder.getBinding();
        FileItemGroup mRecordScreenItem = mData.get(position);
        binding.textName.setText(mRecordScreenItem.getFolderName() + " | " + mRecordScreenItem.getCreateDate());
        binding.textNum.setText(mRecordScreenItem.getChildFileSize() + " 项");
        // This local list shadows the inherited mData; from here on mData means the group's files,
        // not the groups.
        List<LocalFile> mData =  mRecordScreenItem.getFileList();
        if(mData!=null) {
            // A fresh layout manager and grid adapter are built on every bind, so a reused card
            // always shows the group now at this position. Edit mode is off and the selection map
            // is null, which RecentGridAdapter reads only in edit mode.
            GridLayoutManager mGridLayoutManager =  new GridLayoutManager(BaseApplication.getApp(), 3);
            binding.mGridList.setHasFixedSize(true);
            binding.mGridList.setLayoutManager(mGridLayoutManager);
            RecentGridAdapter mRecentGridAdapter = new RecentGridAdapter(fileIconProvideDefault,false,null);
            mRecentGridAdapter.setData(mData);
            binding.mGridList.setAdapter(mRecentGridAdapter);
            mRecentGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick1(int d, Object item, View v) {
                    if(onRecentItemClickListener !=null){
                        // For example, tapping the third file in the second card reports group 1
                        // and child 2.
                        onRecentItemClickListener.onItemClick(position,d, (LocalFile) item);
                    }
                }
            });
        }
        // Set even when the group has no file list, so the more action works on every card.
        binding.layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onRecentItemClickListener !=null){
                    onRecentItemClickListener.onMoreItem(mRecordScreenItem);
                }
            }
        });

        binding.executePendingBindings();
    }


    public void setOnRecentItemClickListener(OnRecentItemClickListener onRecentItemClickListener) {
        this.onRecentItemClickListener = onRecentItemClickListener;
    }

    public interface OnRecentItemClickListener {
        public void onItemClick(int group,int child, LocalFile item);
        public void onMoreItem(FileItemGroup group);
    }
}
