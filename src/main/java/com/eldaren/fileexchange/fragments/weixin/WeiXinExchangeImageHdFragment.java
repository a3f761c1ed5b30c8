/*
 * Shows the image list for the WeiXin exchange screen inside a refresh layout, with an empty-state
 * hint for when there is nothing to show. initUiViews creates the view model and the adapter, puts
 * the adapter on the list and hands the same adapter to the view model; initUiData then calls
 * init() on that view model. The view model reports back through onHdViewModelCallback, which
 * shows or hides the hint. A listener on the ResourseWeiXinManage singleton redraws the list when
 * the image selection changes, from setUiListener until onDestroyView.
 */
package com.eldaren.fileexchange.fragments.weixin;

import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.weixin.WeiXinExchangeImageAdapterHd;
import com.eldaren.fileexchange.databinding.SwHdActivityLocalImageBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.WeiXinExchangeImageBaseViewModel;

public class WeiXinExchangeImageHdFragment extends BaseHdFragment<WeiXinExchangeImageBaseViewModel, SwHdActivityLocalImageBinding> {
    /**
     * Null until initUiViews runs; the list and the view model then hold this same instance, and
     * onSelectChangeListener redraws it.
     */
    private WeiXinExchangeImageAdapterHd mExchangeImageAdapter = null;

    public static WeiXinExchangeImageHdFragment getNewFragment() {
        return new WeiXinExchangeImageHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.sw_hd_activity_local_image;
    }

    @Override
    public void initUiData() {
        // Acts on the view model created in initUiViews, so that method must have run first.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new WeiXinExchangeImageBaseViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        mExchangeImageAdapter = new WeiXinExchangeImageAdapterHd();
        getBinding().mListView.setAdapter(mExchangeImageAdapter);
        // The view model gets the exact adapter the list displays, so both work on one object.
        getViewModel().mExchangeImageAdapter = mExchangeImageAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The singleton outlives this view, so this registration must be undone in onDestroyView
        // or the singleton keeps calling into a fragment whose views are gone.
        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // The singleton reports changes for every file type; only image events redraw this
            // list.
            if (FileTypeEnum.image == fte) {
                mExchangeImageAdapter.notifyDataSetChanged();
            }
        }
    };

    OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout layout) {
            // Only starts the rescan; the update below runs 4000 ms later whether or not the
            // rescan has finished.
            ResourseWeiXinManage.getInstance().initAllResourseList();
            // Reload the list after a fixed delay, giving the rescan time to run
            getBinding().mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewModel().update();
                }
            }, 4000);
        }
    };

    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {

        @Override
        public void onSuccess() {
            super.onSuccess();
            // A successful result hides the hint that onReminder shows with its config.
            getBinding().layoutEmpty.hideHint();
        }

        @Override
        public void onReminder(EmptyConfig config) {
            getBinding().layoutEmpty.showHint(config);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }
}
