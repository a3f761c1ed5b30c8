/*
 * Shows the app file list with pull-to-refresh. initUiViews creates the view model and adapter and
 * gives the adapter to it, and initUiData asks the view model to load. The view model reports back
 * through onHdViewModelCallback, which toggles the empty hint and ends the refresh, and a pull
 * runs initUiData again. App selection changes come from the shared HdResourseManage instance,
 * which holds the listener from setUiListener until onDestroyView.
 */
package com.eldaren.fileexchange.fragments;

import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdLocalAppAdapterHd;
import com.eldaren.fileexchange.databinding.SwActivityLocalListBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.HdExchangeAppBaseViewModel;

public class HdExchangeAppHdFragment extends BaseHdFragment<HdExchangeAppBaseViewModel, SwActivityLocalListBinding> {
    /**
     * Returns a bare instance with no arguments; all state is built later by the UI callbacks.
     */
    public static HdExchangeAppHdFragment getNewFragment() {
        HdExchangeAppHdFragment mFragment = new HdExchangeAppHdFragment();
        return mFragment;
    }

    private HdLocalAppAdapterHd mLocalMusicAdapter;
    /**
     * Dereferences mLocalMusicAdapter, so it must not fire before initUiViews has assigned the
     * adapter.
     */
    HdResourseManage.OnSelectChangeListener onHdSelectChangeListener = new HdResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            if (FileTypeEnum.app == fte) {
                mLocalMusicAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getUiLayoutId() {
        return R.layout.sw_activity_local_list;
    }

    @Override
    public void initUiData() {
        // Relies on initUiViews having called setViewModel first; the refresh listener also routes
        // here, so a pull reloads the same way as the first load.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        // Only pull-to-refresh is used, so load-more paging is switched off.
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        setViewModel(new HdExchangeAppBaseViewModel());
        mLocalMusicAdapter = new HdLocalAppAdapterHd();
        getBinding().mListView.setAdapter(mLocalMusicAdapter);
        // The view model holds the same adapter instance the list displays.
        getViewModel().mLocalMusicAdapter = mLocalMusicAdapter;
    }

    @Override
    public void setUiListener() {
        getBinding().mRefreshLayout.setOnRefreshListener(onHdRefreshListener);
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        HdResourseManage.getInstance().addHdSelectChangeListener(onHdSelectChangeListener);
    }

    OnRefreshListener onHdRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            initUiData();
        }
    };
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig config) {
            super.onReminder(config);
            // Both callbacks end the refresh, so the spinner stops whether the load ends in a hint
            // or in data.
            getBinding().layoutEmpty.showHint(config);
            getBinding().mRefreshLayout.finishRefresh();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().layoutEmpty.hideHint();
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the singleton so the adapter of a destroyed view is no longer notified;
        // this pairs with the add in setUiListener.
        HdResourseManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
    }
}
