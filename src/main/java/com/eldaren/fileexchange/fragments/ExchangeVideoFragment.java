/*
 * Shows video items in a list from the library's activity_list layout, loaded by
 * FileExchangeVideoViewModel. initViews creates the view model and hands it the adapter, initData
 * then calls init(), and the callback shows or hides the empty hint on linearEmptyList. Video
 * selection changes reported by ResourseManage redraw the list from setListener until
 * onDestroyView removes the listener.
 */
package com.eldaren.fileexchange.fragments;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.LocalVideoAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.FileExchangeVideoViewModel;

public class ExchangeVideoFragment extends BaseFragment<FileExchangeVideoViewModel, ActivityListBinding> {
    /**
     * Null until initViews; the selection listener dereferences it, so registering that listener
     * in setListener relies on initViews having run first.
     */
    private LocalVideoAdapter mLocalVideoAdapter = null;

    public static ExchangeVideoFragment getNewFragment() {
        ExchangeVideoFragment fragment = new ExchangeVideoFragment();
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
        setViewModel(new FileExchangeVideoViewModel());
        mLocalVideoAdapter = new LocalVideoAdapter();
        getBinding().mListView.setAdapter(mLocalVideoAdapter);
        // Sharing the adapter lets the view model fill it directly; the fragment never sets list
        // data itself.
        getViewModel().mLocalVideoAdapter = mLocalVideoAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        ResourseManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    ResourseManage.OnSelectChangeListener onSelectChangeListener = new ResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileTypeEnum) {
            // Any type other than video is ignored, so selecting images or music leaves this list
            // untouched.
            if (FileTypeEnum.video == fileTypeEnum) {
                mLocalVideoAdapter.notifyDataSetChanged();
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
        ResourseManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }
}
