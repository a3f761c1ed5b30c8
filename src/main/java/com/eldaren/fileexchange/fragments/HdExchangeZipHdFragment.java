/*
 * Shows the archive list with the library's shared activity_list layout. initUiViews builds the
 * view model and a zip adapter and passes the adapter to the view model, and initUiData asks it to
 * load. onHdViewModelCallback shows or hides the linearEmptyList hint. Selection changes come from
 * HdResourseWordManage, and only zip-type notices redraw the list, between setUiListener and
 * onDestroyView.
 */
package com.eldaren.fileexchange.fragments;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.HdLocalZipAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;
import com.eldaren.fileexchange.viewmodel.HdExchangeZipBaseViewModel;

public class HdExchangeZipHdFragment extends BaseHdFragment<HdExchangeZipBaseViewModel, ActivityListBinding> {
    public static HdExchangeZipHdFragment getNewFragment() {
        HdExchangeZipHdFragment mFragment = new HdExchangeZipHdFragment();
        return mFragment;
    }

    /**
     * mLocalPdfAdapter holds the HdLocalZipAdapterHd instance shown by this list.
     */
    private HdLocalZipAdapterHd mLocalPdfAdapter;

    @Override
    public int getUiLayoutId() {
        // R is the library's, matching the ActivityListBinding type parameter.
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Relies on initUiViews having set the view model first.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new HdExchangeZipBaseViewModel());
        mLocalPdfAdapter = new HdLocalZipAdapterHd();
        getBinding().mListView.setAdapter(mLocalPdfAdapter);
        // The view model's mHdLocalZipiAdapter and this fragment's field refer to the same adapter
        // instance.
        getViewModel().mHdLocalZipiAdapter = mLocalPdfAdapter;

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
     * Dereferences mLocalPdfAdapter, which exists only after initUiViews.
     */
    HdResourseWordManage.OnSelectChangeListener onHdSelectChangeListener = new HdResourseWordManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Zip-type changes alone redraw; notices for other types are ignored.
            if (FileTypeEnum.zip == fte) {
                mLocalPdfAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in setUiListener so the singleton no longer calls into this fragment
        // after its view is gone.
        HdResourseWordManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
    }
}
