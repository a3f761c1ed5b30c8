/*
 * Shows received music files in a sectioned single-column list and opens a tapped track in an
 * external player. initUiViews creates the view model and adapter and stores the adapter on the
 * view model. initUiData and setUiListener both go through getViewModel(), so they depend on
 * initUiViews having run. When the view model reports an empty list, the callback shows a hint in
 * the empty layout.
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
import com.eldaren.fileexchange.adapter.HdReceiveMusicAdapter;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.viewmodel.HdReceiveMusicBaseViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.HdReceiveFileHdViewModelCallbacks;

public class HdReceiveMusicHdFragment extends BaseHdFragment<HdReceiveMusicBaseViewModel, RecyclerLayoutBinding> {


    public static HdReceiveMusicHdFragment getNewFragment() {
        return new HdReceiveMusicHdFragment();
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
        setViewModel(new HdReceiveMusicBaseViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);

        // With one span the grid acts as a plain list. SectionedSpanSizeLookup still gives headers
        // and footers the full row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        HdReceiveMusicAdapter adapter = new HdReceiveMusicAdapter();
        gridLayoutManager.setSpanSizeLookup(
                new SectionedSpanSizeLookup(adapter, gridLayoutManager));

        getBinding().mListView.setLayoutManager(gridLayoutManager);
        getBinding().mListView.setAdapter(adapter);

        // The view model keeps this adapter instance, and setUiListener attaches the click
        // listener through it.
        getViewModel().adapter = adapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(mHdReceiveFileViewModelCallbacks);
        getViewModel().adapter.setOnItemClickListener(onHdMusicItemClickListener);
    }

    HdReceiveMusicAdapter.OnMusicItemClickListener onHdMusicItemClickListener = new HdReceiveMusicAdapter.OnMusicItemClickListener() {
        @Override
        public void onItemClick(View view, HdLocalMusic hdLocalMusic, int position, int viewType) {
            // Every track is handed over with the MIME type audio/mp3, whatever its extension.
            IntentUtils.openFile(hdLocalMusic.getPath(),"audio/mp3",getActivity());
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
