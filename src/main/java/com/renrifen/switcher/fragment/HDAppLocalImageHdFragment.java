/*
 * Shows local images in a two-column staggered grid with pull-to-refresh, and opens the image
 * projection screen for a tapped image. initUiViews creates the view model and adapter and stores
 * the adapter on the view model. setUiListener reads that adapter back to attach the tap handler,
 * and it also wires the view-model callback and the refresh listener. Both the first load and each
 * pull-to-refresh call the view model's init(), and its onRefreshComplete callback ends the
 * refresh animation.
 */
package com.renrifen.switcher.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.HDProjectionLocalImageActivity;
import com.renrifen.switcher.adapter.HDLocalImageAdapter;
import com.renrifen.switcher.databinding.FragmentHdLocalImageBinding;
import com.renrifen.switcher.entity.HDLocalImage;
import com.renrifen.switcher.viewmodel.HDLocalImageBaseViewModel;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.interfaces.OnItemClickListener;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HDAppLocalImageHdFragment extends BaseHdFragment<HDLocalImageBaseViewModel, FragmentHdLocalImageBinding> {

    /**
     * The item is cast to HDLocalImage; a null item does nothing.
     */
    OnItemClickListener onHdItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick1(int position, Object item, View view) {
            HDLocalImage hdLocalImage = (HDLocalImage) item;
            if (hdLocalImage != null) {
                HDProjectionLocalImageActivity.start(getActivity(), hdLocalImage);
            }
        }
    };
    OnRefreshListener onHdRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            getViewModel().init();
        }
    };
    /**
     * Calls super first so the base callback still runs, then stops the refresh indicator.
     */
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

    public static HDAppLocalImageHdFragment getNewFragment() {
        HDAppLocalImageHdFragment mFragment = new HDAppLocalImageHdFragment();
        return mFragment;
    }


    @Override
    public void initUiData() {
        getViewModel().init();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.fragment_hd_local_image;
    }

    @Override
    public void initUiViews() {
        // The view model must exist before anything below calls getViewModel(); setUiListener also
        // depends on the adapter stored here.
        setViewModel(new HDLocalImageBaseViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        // Load-more is off, so a refresh always reloads the whole list.
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        HDLocalImageAdapter adapter = new HDLocalImageAdapter();
        getBinding().mListView.setAdapter(adapter);
        // The view model fills this adapter; the fragment only creates it and attaches it to the
        // list.
        getViewModel().mHDLocalImageAdapter = adapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().mHDLocalImageAdapter.setOnItemClickListener(onHdItemClickListener);
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onHdRefreshListener);
    }
}
