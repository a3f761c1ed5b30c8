/*
 * Shows the image list. initUiViews creates the view model and adapter and hands the adapter to
 * it, and initUiData asks the view model to load. Results come back through onHdViewModelCallback,
 * which shows or hides the empty hint. Both refresh and load-more are switched off in initUiViews.
 * Image selection changes from the shared HdResourseManage instance redraw the list while the
 * listener is registered between setUiListener and onDestroyView.
 */
package com.eldaren.fileexchange.fragments;

import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdExchangeImageAdapterHd;
import com.eldaren.fileexchange.databinding.SwHdActivityLocalImageBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.HdFileExchangeImageBaseViewModel;

public class HdExchangeImageHdFragment extends BaseHdFragment<HdFileExchangeImageBaseViewModel, SwHdActivityLocalImageBinding> {
    public static HdExchangeImageHdFragment getNewFragment() {
        HdExchangeImageHdFragment mFragment = new HdExchangeImageHdFragment();
        return mFragment;
    }

    /**
     * Starts null and is assigned in initUiViews; onHdSelectChangeListener dereferences it, so
     * that listener must not fire earlier.
     */
    private HdExchangeImageAdapterHd mHdExchangeImageAdapter = null;

    @Override
    public int getUiLayoutId() {
        return R.layout.sw_hd_activity_local_image;
    }

    @Override
    public void initUiData() {
        // Uses the view model created in initUiViews, so that method has to run first.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {

        setViewModel(new HdFileExchangeImageBaseViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        // With refresh disabled, the pull gesture does not start mHdRefreshListener while this
        // setting holds.
        getBinding().mRefreshLayout.setEnableRefresh(false);
        mHdExchangeImageAdapter = new HdExchangeImageAdapterHd();
        getBinding().mListView.setAdapter(mHdExchangeImageAdapter);
        // Gives the view model the same adapter instance the list displays.
        getViewModel().mHdExchangeImageAdapter = mHdExchangeImageAdapter;

    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(mHdRefreshListener);
        HdResourseManage.getInstance().addHdSelectChangeListener(onHdSelectChangeListener);
    }

    //下拉刷新
    OnRefreshListener mHdRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Rescans every resource list, then waits a fixed 4000 ms before asking the view model
            // to update; the update is timed by the delay, not by the rescan finishing.
            HdResourseManage.getInstance().initHdAllResourseList();
            getBinding().mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //刷新图片列表。
                    getViewModel().update();
                }
            }, 4000);
        }
    };
    /**
     * Only the empty hint is toggled here; the refresh layout is left as it is.
     */
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig config) {
            super.onReminder(config);
            getBinding().layoutEmpty.showHint(config);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().layoutEmpty.hideHint();
        }
    };
    HdResourseManage.OnSelectChangeListener onHdSelectChangeListener = new HdResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Reacts only to image-type changes; notices for any other type leave this list
            // untouched.
            if (FileTypeEnum.image == fte) {
                mHdExchangeImageAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in setUiListener so the singleton stops calling into a
        // destroyed view.
        HdResourseManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
    }
}
