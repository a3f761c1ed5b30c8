/*
 * Shows PDF items in a list from the library's activity_list layout, loaded by
 * ExchangePdfViewModel once initData calls init(). Unlike the image, music and video lists, it
 * listens to ResourseWordManage rather than ResourseManage, so its selection updates come from a
 * separate manager. Only pdf changes redraw the adapter, and the callback toggles the empty hint.
 * onDestroyView unregisters the listener from the same manager it was added to.
 */
package com.eldaren.fileexchange.fragments;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.LocalPdfAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWordManage;
import com.eldaren.fileexchange.viewmodel.ExchangePdfViewModel;

public class ExchangePdfFragment extends BaseFragment<ExchangePdfViewModel, ActivityListBinding> {
    private LocalPdfAdapter mLocalPdfAdapter;

    public static ExchangePdfFragment getNewFragment() {
        ExchangePdfFragment fragment = new ExchangePdfFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        setViewModel(new ExchangePdfViewModel());
        mLocalPdfAdapter = new LocalPdfAdapter();
        getBinding().mListView.setAdapter(mLocalPdfAdapter);
        // The view model holds this adapter instance directly and fills it; replacing the adapter
        // later would need this assignment repeated.
        getViewModel().mLocalPdfAdapter = mLocalPdfAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        ResourseWordManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    ResourseWordManage.OnSelectChangeListener onSelectChangeListener = new ResourseWordManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileTypeEnum) {
            // Only pdf changes redraw; other types sent by the same manager are ignored.
            if (FileTypeEnum.pdf == fileTypeEnum) {
                mLocalPdfAdapter.notifyDataSetChanged();
            }
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            super.onReminder(emptyConfig);
            getBinding().linearEmptyList.showHint(emptyConfig);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().linearEmptyList.hideHint();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses ResourseWordManage, matching setListener, so registration and removal reach the
        // same manager.
        ResourseWordManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }
}
