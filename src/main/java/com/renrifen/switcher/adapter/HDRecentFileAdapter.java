/*
 * Shows one row per FileItemGroup with a label of folder name and date, an item count and a
 * three-column nested grid of the group's files. Taps on grid cells and on the row's "more" area
 * go to an optional OnRecentItemClickListener. Grid taps carry both the outer row position and the
 * cell position.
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
import com.renrifen.switcher.entity.HDLocalFile;
import com.landerex.lib.adapter.HdBaseAdapter;
import com.landerex.lib.adapter.ViewHolder;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.interfaces.OnItemClickListener;

import java.util.List;

public class HDRecentFileAdapter extends HdBaseAdapter<FileItemGroup> {
    private OnRecentItemClickListener onRecentItemClickListener = null;
    /**
     * This single icon provider instance is shared by every nested grid adapter that this adapter
     * creates.
     */
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecentFileGroupItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recent_file_group_item, null, false);
        ViewHolder viewHolder = new ViewHolder(dataBinding.getRoot());
        viewHolder.setBinding(dataBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentFileGroupItemBinding dataBinding = (RecentFileGroupItemBinding) holder.getBinding();
        final FileItemGroup mRecordScreenItem = mData.get(position);
        dataBinding.textName.setText(mRecordScreenItem.getFolderName() + " | " + mRecordScreenItem.getCreateDate());
        dataBinding.textNum.setText(mRecordScreenItem.getChildFileSize() + " 项");
        List<HDLocalFile> fileList = mRecordScreenItem.getFileList();
        // When the file list is null, the nested grid is not set up, so a recycled row keeps its
        // previous grid adapter.
        if (fileList != null) {
            // A new layout manager and grid adapter are created on every bind rather than reused
            // from an earlier bind.
            GridLayoutManager layoutManager = new GridLayoutManager(HdBaseApplication.getApp(), 3);
            dataBinding.mGridList.setHasFixedSize(true);
            dataBinding.mGridList.setLayoutManager(layoutManager);
            HDRecentGridAdapter mHDRecordScreenGridAdapter = new HDRecentGridAdapter(fileIconProvideDefault, false, null);
            mHDRecordScreenGridAdapter.setData(fileList);
            dataBinding.mGridList.setAdapter(mHDRecordScreenGridAdapter);
            mHDRecordScreenGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick1(int itemPosition, Object object, View view) {
                    if (onRecentItemClickListener != null) {
                        // The cell object is cast to HDLocalFile, so every grid item must be one.
                        // The position is the outer row index captured at bind time.
                        onRecentItemClickListener.onItemClick(position, itemPosition, (HDLocalFile) object);
                    }
                }
            });
        }

        dataBinding.layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecentItemClickListener!=null){
                    // The whole group is passed on, so the receiver can show all of its files.
                    onRecentItemClickListener.onMoreItem(mRecordScreenItem);
                }
            }
        });
        dataBinding.executePendingBindings();

    }

    public void setOnRecentItemClickListener(OnRecentItemClickListener onRecentItemClickListener) {
        this.onRecentItemClickListener = onRecentItemClickListener;
    }

    public interface OnRecentItemClickListener {
        void onItemClick(int position, int itemPosition, HDLocalFile hdLocalFile);

        void onMoreItem(FileItemGroup mRecordScreenItem);
    }
}
