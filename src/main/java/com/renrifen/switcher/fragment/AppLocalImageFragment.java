/*
 * Shows local images in a two-column staggered grid with pull-to-refresh and opens the projection
 * screen for a tapped image. initViews creates the view model and hands it the adapter.
 * setListener then wires clicks, view-model callbacks and refresh. Both initData and each pull
 * call the view model's init to load the list, and the view model's onRefreshComplete callback
 * stops the refresh spinner.
 */
package com.renrifen.switcher.fragment;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.ProjectionLocalImageActivity;
import com.renrifen.switcher.adapter.LocalImageAdapter;
import com.renrifen.switcher.databinding.FragmentLocalImageBinding;
import com.renrifen.switcher.entity.LocalImage;
import com.renrifen.switcher.viewmodel.LocalImageViewModel;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.interfaces.OnItemClickListener;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AppLocalImageFragment extends BaseFragment<LocalImageViewModel, FragmentLocalImageBinding> {

    public static AppLocalImageFragment getNewFragment() {
        return new AppLocalImageFragment();
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_image;
    }

    @Override
    public void initViews() {
        // The view model and its adapter are set here; setListener reads mLocalImageAdapter back
        // from the view model, so it must run after this method.
        setViewModel(new LocalImageViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        // Load-more is off, so the list only reloads through pull-to-refresh or initData.
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        LocalImageAdapter localImageAdapter = new LocalImageAdapter();
        getBinding().mListView.setAdapter(localImageAdapter);
        getViewModel().mLocalImageAdapter = localImageAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().mLocalImageAdapter.setOnItemClickListener(onItemClickListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick1(int position, Object data, View view) {
            // Taps with null data are ignored; otherwise the image itself is passed to
            // ProjectionLocalImageActivity.
            LocalImage item = (LocalImage) data;
            if (item != null) {
                ProjectionLocalImageActivity.start(getActivity(), item);
            }
        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // A pull reruns the same load as initData; the spinner keeps turning until the view
            // model reports onRefreshComplete.
            getViewModel().init();
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            getBinding().mRefreshLayout.finishRefresh();
        }
    };
}
