/*
 * Shows a list of apps for selection, refreshed by pulling down. initViews creates an
 * ExchangeAppViewModel and hands it the adapter to fill, and initData and each refresh call its
 * init(). The view model reports back through onViewModelCallback, which shows or hides the empty
 * hint and ends the refresh animation. Selection changes arrive from the shared ResourseManage;
 * the listener registered in setListener is removed in onDestroyView.
 */
package com.eldaren.fileexchange.fragments;

import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.LocalAppAdapter;
import com.eldaren.fileexchange.databinding.SwActivityLocalListBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.ExchangeAppViewModel;

public class ExchangeAppFragment extends BaseFragment<ExchangeAppViewModel, SwActivityLocalListBinding> {
    private LocalAppAdapter mLocalMusicAdapter;

    public static ExchangeAppFragment getNewFragment() {
        ExchangeAppFragment fragment = new ExchangeAppFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sw_activity_local_list;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    /**
     * The view model is replaced here and given the adapter. initData and the callbacks reach it
     * only through getViewModel(), so they depend on this method having run first.
     */
    @Override
    public void initViews() {
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        setViewModel(new ExchangeAppViewModel());
        mLocalMusicAdapter = new LocalAppAdapter();
        getBinding().mListView.setAdapter(mLocalMusicAdapter);
        getViewModel().mLocalMusicAdapter = mLocalMusicAdapter;
    }

    @Override
    public void setListener() {
        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);

        ResourseManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    /**
     * The manager notifies for every content type; only app changes redraw this list.
     */
    ResourseManage.OnSelectChangeListener onSelectChangeListener = new ResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileTypeEnum) {
            if (FileTypeEnum.app == fileTypeEnum) {
                mLocalMusicAdapter.notifyDataSetChanged();
            }
        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pulling down reloads through the same init() as the first load rather than a
            // separate path.
            initData();
        }
    };

    /**
     * Both outcomes end with finishRefresh, so the pull indicator stops whether or not any items
     * were found.
     */
    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            super.onReminder(emptyConfig);
            getBinding().layoutEmpty.showHint(emptyConfig);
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
        ResourseManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

}
