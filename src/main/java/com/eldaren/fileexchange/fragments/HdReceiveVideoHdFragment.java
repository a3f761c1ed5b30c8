/*
 * Shows received videos in a sectioned single-column list and opens a tapped video in an external
 * player. initUiViews creates the view model and adapter and stores the adapter on the view model.
 * initUiData and setUiListener both go through getViewModel(), so they need initUiViews to have
 * run. When the view model reports an empty list, the callback shows a hint in the empty layout.
 */
package com.eldaren.fileexchange.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.RecyclerLayoutBinding;
import com.landerex.lib.utils.IntentUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdReceiveVideoAdapter;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.viewmodel.HdReceiveVideoBaseViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.HdReceiveFileHdViewModelCallbacks;

public class HdReceiveVideoHdFragment extends BaseHdFragment<HdReceiveVideoBaseViewModel, RecyclerLayoutBinding> {


    public static HdReceiveVideoHdFragment getNewFragment() {
        return new HdReceiveVideoHdFragment();
    }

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
        setViewModel(new HdReceiveVideoBaseViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);

        // One span makes a plain list, and SectionedSpanSizeLookup lets section headers and
        // footers span the row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        HdReceiveVideoAdapter adapter = new HdReceiveVideoAdapter();
        gridLayoutManager.setSpanSizeLookup(
                new SectionedSpanSizeLookup(adapter, gridLayoutManager));

        getBinding().mListView.setLayoutManager(gridLayoutManager);
        getBinding().mListView.setAdapter(adapter);

        // setUiListener reaches the adapter through this view-model field to attach the click
        // listener.
        getViewModel().adapter = adapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(mHdReceiveFileViewModelCallbacks);
        getViewModel().adapter.setOnItemClickListener(onVideoItemClickListener);
    }

    HdReceiveVideoAdapter.OnVideoItemClickListener onVideoItemClickListener = new HdReceiveVideoAdapter.OnVideoItemClickListener() {
        @Override
        public void onItemClick(View view, HdLocalVideo hdLocalZipFile, int position, int viewType) {
            // Every video is opened with the MIME type video/mp4, whatever its extension.
            IntentUtils.openFile(hdLocalZipFile.getPath(),"video/mp4",getActivity());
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
