/*
 * Shows received videos in a sectioned single-column list and opens a tapped video in an external
 * player. The fragment creates ReceiveVideoAdapter, sets it on the list view, and passes it to
 * ReceiveVideoViewModel, which fills it during init. An empty result arrives through onEmptyList
 * and shows the empty hint. Because the view model is created in initViews, initData and
 * setListener must run after it.
 */
package com.eldaren.fileexchange.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.RecyclerLayoutBinding;
import com.cydadex.library.utils.IntentUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.ReceiveVideoAdapter;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.viewmodel.ReceiveVideoViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.ReceiveFileViewModelCallbacks;

public class ReceiveVideoFragment extends BaseFragment<ReceiveVideoViewModel, RecyclerLayoutBinding> {


    public static ReceiveVideoFragment getNewFragment(){
        return new ReceiveVideoFragment();
    }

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
        setViewModel(new ReceiveVideoViewModel());

        // Both refresh and load-more are off, so only the view model adds rows.
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);

        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),1);
        ReceiveVideoAdapter adapter=new ReceiveVideoAdapter();
        // The sectioned lookup asks the adapter which positions are headers; with a span count of
        // 1, each one fills the row.
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        getBinding().mListView.setLayoutManager(layoutManager);
        getBinding().mListView.setAdapter(adapter);

        // Shares the adapter with the view model so that it can fill the list.
        getViewModel().adapter=adapter;
    }

    @Override
    public void setListener() {
        this.getViewModel().setOnViewModelCallback(mReceiveFileViewModelCallbacks);
        // This depends on initViews having stored the adapter in the view model.
        this.getViewModel().adapter.setOnItemClickListener(onVideoItemClickListener);
    }

    ReceiveVideoAdapter.OnVideoItemClickListener onVideoItemClickListener =new ReceiveVideoAdapter.OnVideoItemClickListener() {
        @Override
        public void onItemClick(View view, LocalVideo localVideo, int section, int offset) {
            // Each video is opened as video/mp4, whatever its real container format.
            IntentUtils.openFile(localVideo.getPath(),"video/mp4",getActivity());
        }
    };

    ReceiveFileViewModelCallbacks mReceiveFileViewModelCallbacks=new ReceiveFileViewModelCallbacks(){
        @Override
        public void onEmptyList() {
            super.onEmptyList();
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!",R.mipmap.data_empty));
        }
    };
}
