/*
 * Shared base for the word, pdf, zip and other receive lists; each subclass only picks a
 * FileTypeEnum. initUiViews passes that type to both the view model and the adapter, then stores
 * the adapter on the view model for setUiListener to use. A tapped item opens through OpenFileUtil
 * when its file exists on disk; otherwise a toast reports that the file is missing. An empty list
 * shows a hint in the empty layout.
 */
package com.eldaren.fileexchange.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.RecyclerLayoutBinding;
import com.landerex.lib.utils.OpenFileUtil;
import com.landerex.lib.utils.ToastUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdReceiveWordAdapter;
import com.eldaren.fileexchange.entity.HdLocalWord;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.viewmodel.HdReceiveWordBaseViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.HdReceiveFileHdViewModelCallbacks;

import java.io.File;

public  abstract  class HdReceiveWordHdFragment extends BaseHdFragment<HdReceiveWordBaseViewModel, RecyclerLayoutBinding> {


    /**
     * Called twice in initUiViews, once for the view model and once for the adapter, so it must
     * return the same value both times.
     */
    public abstract FileTypeEnum getHdFileTypeEnum();

    @Override
    public int getUiLayoutId() {
        return com.landerex.lib.R.layout.recycler_layout;
    }

    @Override
    public void initUiData() {
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        // The view model is created here because initUiData and setUiListener both call
        // getViewModel().
        setViewModel(new HdReceiveWordBaseViewModel(getHdFileTypeEnum()));
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        HdReceiveWordAdapter adapter = new HdReceiveWordAdapter(getHdFileTypeEnum());
        gridLayoutManager.setSpanSizeLookup(
                new SectionedSpanSizeLookup(adapter, gridLayoutManager));

        getBinding().mListView.setLayoutManager(gridLayoutManager);
        getBinding().mListView.setAdapter(adapter);

        // setUiListener attaches the click listener through this field, so it relies on
        // initUiViews having run.
        getViewModel().adapter = adapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(mHdReceiveFileViewModelCallbacks);
        getViewModel().adapter.setOnItemClickListener(onMusicItemClickListener);
    }

    HdReceiveWordAdapter.OnWordItemClickListener onMusicItemClickListener = new HdReceiveWordAdapter.OnWordItemClickListener() {
        @Override
        public void onItemClick(View view, HdLocalWord hdLocalMusic, int position, int viewType) {
            File file = new File(hdLocalMusic.getPath());
            // The path is checked on disk at tap time, so a file removed since the list was built
            // shows a toast instead of being opened.
            if (file.exists()) {
                OpenFileUtil.openFile(getActivity(),file);
            } else {
                ToastUtils.showToast("文件不存在！");
            }
        }
    };


    HdReceiveFileHdViewModelCallbacks mHdReceiveFileViewModelCallbacks = new HdReceiveFileHdViewModelCallbacks() {

        @Override
        public void onEmptyList() {
            super.onEmptyList();
            // The superclass handling runs first, then the shared empty-state hint is shown.
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", R.mipmap.data_empty));
        }
    };
}
