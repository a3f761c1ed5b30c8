/*
 * Shows the image entries of the shared WeiXin resource lists in a list view, with an empty-state
 * hint when there is nothing to show. initViews creates the view model and the adapter and hands
 * the adapter to the view model, which fills it; initData then starts loading and setListener
 * wires the callbacks, so both rely on what initViews set up. The ResourseWeiXinManage singleton
 * announces selection changes by file type, and only image changes redraw this list. The listener
 * is registered in setListener and removed in onDestroyView.
 */
package com.eldaren.fileexchange.fragments.weixin;

import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.weixin.WeiXinExchangeImageAdapter;
import com.eldaren.fileexchange.databinding.SwActivityLocalImageBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.WeiXinExchangeImageViewModel;

/**
 * 图片列表
 */

public class WeiXinExchangeImageFragment extends BaseFragment<WeiXinExchangeImageViewModel, SwActivityLocalImageBinding> {

    private WeiXinExchangeImageAdapter mExchangeImageAdapter = null;

    public static WeiXinExchangeImageFragment getNewFragment(){
        return new WeiXinExchangeImageFragment();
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
        setViewModel(new WeiXinExchangeImageViewModel());

        /** 拖拽 取消 */
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        mExchangeImageAdapter = new WeiXinExchangeImageAdapter();
        getBinding().mListView.setAdapter(mExchangeImageAdapter);
        // The view model keeps this same adapter instance and fills it; if the adapter were
        // replaced here without updating this field, the view model would write to a list that is
        // not on screen.
        getViewModel().mExchangeImageAdapter = mExchangeImageAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);

        getBinding().mRefreshLayout.setOnRefreshListener(mRefreshListener);

        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the registration made in setListener, so the singleton stops calling into this
        // fragment once its view is gone.
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);

    }


    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum type) {
            // Changes for any other file type are ignored, so a selection change in another tab
            // does not redraw this list.
            if(FileTypeEnum.image == type){
                mExchangeImageAdapter.notifyDataSetChanged();
            }
        }
    };

    OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Rebuilds every resource list in the shared manager, then waits 4000 ms (four
            // seconds) before telling the view model to update. The view model therefore reads the
            // lists only after that delay.
            ResourseWeiXinManage.getInstance().initAllResourseList();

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
        public void onSuccess() {
            super.onSuccess();
            // A successful load clears the empty hint; onReminder below shows it again with the
            // supplied config.
            getBinding().layoutEmpty.hideHint();
        }

        @Override
        public void onReminder(EmptyConfig config) {
            getBinding().layoutEmpty.showHint(config);
        }
    };

}
