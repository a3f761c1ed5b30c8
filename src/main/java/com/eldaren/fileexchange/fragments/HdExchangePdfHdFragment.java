/*
 * Shows the PDF list with the library's shared activity_list layout. initUiViews builds the view
 * model and adapter and hands the adapter over, and initUiData asks the view model to load.
 * onHdViewModelCallback shows or hides the linearEmptyList hint. Selection changes come from
 * HdResourseWordManage rather than HdResourseManage, and only pdf-type notices redraw the list
 * while the listener is registered.
 */
package com.eldaren.fileexchange.fragments;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.HdLocalPdfAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;
import com.eldaren.fileexchange.viewmodel.HdExchangePdfBaseViewModel;

public class HdExchangePdfHdFragment extends BaseHdFragment<HdExchangePdfBaseViewModel, ActivityListBinding> {
    public static HdExchangePdfHdFragment getNewFragment() {
        HdExchangePdfHdFragment mFragment = new HdExchangePdfHdFragment();
        return mFragment;
    }

    private HdLocalPdfAdapterHd mHdLocalPdfAdapter;

    @Override
    public int getUiLayoutId() {
        // R is the library's, so the layout matches ActivityListBinding.
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Relies on initUiViews having set the view model first.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new HdExchangePdfBaseViewModel());
        mHdLocalPdfAdapter = new HdLocalPdfAdapterHd();
        getBinding().mListView.setAdapter(mHdLocalPdfAdapter);
        // The view model holds the same adapter the list displays.
        getViewModel().mHdLocalPdfAdapter = mHdLocalPdfAdapter;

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
     * Dereferences mHdLocalPdfAdapter, which exists only after initUiViews.
     */
    HdResourseWordManage.OnSelectChangeListener onHdSelectChangeListener = new HdResourseWordManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            if (FileTypeEnum.pdf == fte) {
                mHdLocalPdfAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in setUiListener from the HdResourseWordManage singleton, so
        // a destroyed view is not notified.
        HdResourseWordManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
    }
}
