/*
 * Shows music items in a plain list built from the shared library's activity_list layout, with no
 * pull-to-refresh wiring. initViews creates an ExchangeMusicViewModel and gives it the adapter,
 * and initData calls init() once. The callback shows or hides the empty hint on linearEmptyList.
 * Music selection changes from ResourseManage redraw the list between setListener and
 * onDestroyView.
 */
package com.eldaren.fileexchange.fragments;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.LocalMusicAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.ExchangeMusicViewModel;

public class ExchangeMusicFragment extends BaseFragment<ExchangeMusicViewModel, ActivityListBinding> {
    private LocalMusicAdapter mLocalMusicAdapter;

    public static ExchangeMusicFragment getNewFragment() {
        ExchangeMusicFragment fragment = new ExchangeMusicFragment();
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
        // The view model is created here rather than in initData, so initData's init() depends on
        // this running first.
        setViewModel(new ExchangeMusicViewModel());
        mLocalMusicAdapter = new LocalMusicAdapter();
        getBinding().mListView.setAdapter(mLocalMusicAdapter);
        getViewModel().mLocalMusicAdapter = mLocalMusicAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        ResourseManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    /**
     * Only music changes redraw; any other type is ignored.
     */
    ResourseManage.OnSelectChangeListener onSelectChangeListener = new ResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileTypeEnum) {
            if (FileTypeEnum.music == fileTypeEnum) {
                mLocalMusicAdapter.notifyDataSetChanged();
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
