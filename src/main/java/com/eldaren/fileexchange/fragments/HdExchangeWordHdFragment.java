/*
 * Shows the Word document list with the library's shared activity_list layout. initUiViews builds
 * the view model and adapter and hands the adapter over, and initUiData asks the view model to
 * load. onHdViewModelCallback shows or hides the linearEmptyList hint. Selection changes come from
 * HdResourseWordManage, and only word-type notices redraw the list while the listener is
 * registered.
 */
package com.eldaren.fileexchange.fragments;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.HdLocalWordAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;
import com.eldaren.fileexchange.viewmodel.HdFileExchangeWordBaseViewModel;

public class HdExchangeWordHdFragment extends BaseHdFragment<HdFileExchangeWordBaseViewModel, ActivityListBinding> {
    public static HdExchangeWordHdFragment getNewFragment() {
        HdExchangeWordHdFragment mFragment = new HdExchangeWordHdFragment();
        return mFragment;
    }

    private HdLocalWordAdapterHd mHdLocalWordAdapter;

    @Override
    public int getUiLayoutId() {
        // R is the library's, so the layout fits ActivityListBinding.
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Requires initUiViews to have set the view model before this runs.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new HdFileExchangeWordBaseViewModel());
        mHdLocalWordAdapter = new HdLocalWordAdapterHd();
        getBinding().mListView.setAdapter(mHdLocalWordAdapter);
        // The view model gets the same adapter instance the list shows.
        getViewModel().mHdLocalWordAdapter = mHdLocalWordAdapter;

    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        HdResourseWordManage.getInstance().addHdSelectChangeListener(onHdSelectChangeListener);
    }

    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig config) {
            super.onReminder(config);
            getBinding().linearEmptyList.showHint(config);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().linearEmptyList.hideHint();
        }
    };
    /**
     * Dereferences mHdLocalWordAdapter, so it must not fire before initUiViews.
     */
    HdResourseWordManage.OnSelectChangeListener onHdSelectChangeListener = new HdResourseWordManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            if (FileTypeEnum.word == fte) {
                mHdLocalWordAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in setUiListener from the HdResourseWordManage singleton, so
        // the destroyed view stops receiving changes.
        HdResourseWordManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
    }
}
