/*
 * Shows the music list with the library's shared activity_list layout. initUiViews builds the view
 * model and adapter and hands the adapter to it, and initUiData asks the view model to load.
 * onHdViewModelCallback shows or hides the linearEmptyList hint, and no refresh listener is set.
 * Music selection changes from the shared HdResourseManage instance redraw the list between
 * setUiListener and onDestroyView.
 */
package com.eldaren.fileexchange.fragments;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.HdLocalMusicAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.HdExchangeMusicBaseViewModel;

public class HdExchangeMusicHdFragment extends BaseHdFragment<HdExchangeMusicBaseViewModel, ActivityListBinding> {
    public static HdExchangeMusicHdFragment getNewFragment() {
        HdExchangeMusicHdFragment mFragment = new HdExchangeMusicHdFragment();
        return mFragment;
    }

    private HdLocalMusicAdapterHd mHdLocalMusicAdapter;

    @Override
    public int getUiLayoutId() {
        // R here is the library's, so the layout matches ActivityListBinding.
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Needs the view model set in initUiViews, so that method must run first.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new HdExchangeMusicBaseViewModel());
        mHdLocalMusicAdapter = new HdLocalMusicAdapterHd();
        getBinding().mListView.setAdapter(mHdLocalMusicAdapter);
        // The view model and the list share this one adapter instance.
        getViewModel().mHdLocalMusicAdapter = mHdLocalMusicAdapter;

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
            // Only music-type changes redraw; other types are ignored.
            if (FileTypeEnum.music == fte) {
                mHdLocalMusicAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in setUiListener so the singleton no longer notifies this fragment
        // after its view is gone.
        HdResourseManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
    }
}
