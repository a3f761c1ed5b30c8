/*
 * Shows received files of one type in a single-column sectioned list and opens a tapped file with
 * the system viewer. Subclasses choose the type through getFileTypeEnum, and both the view model
 * and the adapter are built with it. initViews creates the view model and adapter and hands the
 * adapter to the view model. setListener then wires the view model callback and the item click
 * listener through that same adapter field, so it relies on initViews having run first.
 */
package com.eldaren.fileexchange.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.RecyclerLayoutBinding;
import com.cydadex.library.utils.OpenFileUtil;
import com.cydadex.library.utils.ToastUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.ReceiveWordAdapter;
import com.eldaren.fileexchange.entity.LocalWord;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.viewmodel.ReceiveWordViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.ReceiveFileViewModelCallbacks;

import java.io.File;

public abstract class ReceiveWordFragment extends BaseFragment<ReceiveWordViewModel, RecyclerLayoutBinding> {

    @Override
    public int getLayoutId() {
        return com.cydadex.library.R.layout.recycler_layout;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        setViewModel(new ReceiveWordViewModel(getFileTypeEnum()));
        // A span count of 1 makes every row one cell wide. The sectioned lookup then maps header,
        // item and footer positions to span sizes within that single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(),1);
        ReceiveWordAdapter adapter = new ReceiveWordAdapter(getFileTypeEnum());
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        getBinding().mListView.setLayoutManager(manager);
        getBinding().mListView.setAdapter(adapter);
        // setListener reads the adapter back through this field, so it must be assigned before the
        // click listener is attached.
        getViewModel().adapter = adapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(mReceiveFileViewModelCallbacks);
        getViewModel().adapter.setOnItemClickListener(onMusicItemClickListener);
    }

    abstract public FileTypeEnum getFileTypeEnum();

    ReceiveWordAdapter.OnWordItemClickListener onMusicItemClickListener = new ReceiveWordAdapter.OnWordItemClickListener() {
        @Override
        public void onItemClick(View convertView, LocalWord localMusic, int position, int childPosition) {
            // The stored path can point to a file removed after the list was built, so existence
            // is checked first. A missing file only produces a toast, never an open attempt.
            File file = new File(localMusic.getPath());
            if(file.exists()) {
                OpenFileUtil.openFile(getActivity(), file);
            }else{
                ToastUtils.showToast("文件不存在！");
            }
        }
    };

    ReceiveFileViewModelCallbacks mReceiveFileViewModelCallbacks = new ReceiveFileViewModelCallbacks(){
        @Override
        public void onEmptyList() {
            super.onEmptyList();
            // When the view model reports no items, the empty layout shows a fixed message with
            // the empty-data image.
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!",R.mipmap.data_empty));
        }
    };
}
