/*
 * Shows images in a list driven by FileExchangeImageViewModel, which initViews creates and gives
 * the adapter to fill before initData calls init(). Image selection changes come from
 * ResourseManage and redraw the list; other types are ignored, and the listener is removed in
 * onDestroyView. The refresh handler rescans every resource list, not just images, then asks the
 * view model to update. The view model's callback only toggles the empty hint.
 */
package com.eldaren.fileexchange.fragments;

import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.ExchangeImageAdapter;
import com.eldaren.fileexchange.databinding.SwActivityLocalImageBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.FileExchangeImageViewModel;

public class ExchangeImageFragment extends BaseFragment<FileExchangeImageViewModel, SwActivityLocalImageBinding> {
    private ExchangeImageAdapter mExchangeImageAdapter = null;

    public static ExchangeImageFragment getNewFragment() {
        ExchangeImageFragment fragment = new ExchangeImageFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sw_activity_local_image;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        // setViewModel runs first so the adapter assignment at the end lands on this new view
        // model.
        setViewModel(new FileExchangeImageViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        mExchangeImageAdapter = new ExchangeImageAdapter();
        getBinding().mListView.setAdapter(mExchangeImageAdapter);
        getViewModel().mExchangeImageAdapter = mExchangeImageAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(mRefreshListener);
        ResourseManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    ResourseManage.OnSelectChangeListener onSelectChangeListener = new ResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileTypeEnum) {
            if (FileTypeEnum.image == fileTypeEnum) {
                mExchangeImageAdapter.notifyDataSetChanged();
            }
        }
    };

    OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // rescan all resources, then refresh the view model after a delay
            ResourseManage.getInstance().initAllResourseList();
            // The wait is a fixed 4000 ms, not a completion signal: update() runs four seconds
            // after the rescan starts whether or not it has finished. postDelayed runs the
            // Runnable on the UI thread.
            getBinding().mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewModel().update();
                }
            }, 4000);
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            super.onReminder(emptyConfig);
            getBinding().layoutEmpty.showHint(emptyConfig);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().layoutEmpty.hideHint();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in setListener, so each view creation adds one listener and
        // each teardown removes it.
        ResourseManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

}
