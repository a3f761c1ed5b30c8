/*
 * Shows the video list with the library's shared activity_list layout. initUiViews builds the view
 * model and adapter and passes the adapter to the view model, and initUiData asks it to load.
 * onHdViewModelCallback shows or hides the linearEmptyList hint. Video selection changes from the
 * shared HdResourseManage instance redraw the list between setUiListener and onDestroyView.
 */
package com.eldaren.fileexchange.fragments;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.HdLocalVideoAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.HdFileExchangeVideoBaseViewModel;

public class HdExchangeVideoHdFragment extends BaseHdFragment<HdFileExchangeVideoBaseViewModel, ActivityListBinding> {
    public static HdExchangeVideoHdFragment getNewFragment() {
        HdExchangeVideoHdFragment mFragment = new HdExchangeVideoHdFragment();
        return mFragment;
    }

    /**
     * Null until initUiViews runs; the select-change listener dereferences it.
     */
    private HdLocalVideoAdapterHd mHdLocalVideoAdapter = null;

    @Override
    public int getUiLayoutId() {
        // R is the library's, matching the ActivityListBinding type parameter.
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Depends on the view model created in initUiViews.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new HdFileExchangeVideoBaseViewModel());
        mHdLocalVideoAdapter = new HdLocalVideoAdapterHd();
        getBinding().mListView.setAdapter(mHdLocalVideoAdapter);
        // The view model and the list work on this one adapter instance.
        getViewModel().mHdLocalVideoAdapter = mHdLocalVideoAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        HdResourseManage.getInstance().addHdSelectChangeListener(onHdSelectChangeListener);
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
    HdResourseManage.OnSelectChangeListener onHdSelectChangeListener = new HdResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Only video-type changes redraw; any other type is ignored.
            if (FileTypeEnum.video == fte) {
                mHdLocalVideoAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in setUiListener so the singleton stops notifying after the view is
        // destroyed.
        HdResourseManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
    }
}
