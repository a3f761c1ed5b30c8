/*
 * Shows the custom exchange music list, using the same steps as the image fragment. initUiViews
 * builds the view model and one adapter shared between the list view and the view model,
 * initUiData starts the load, and a view model callback toggles the empty-state hint. A listener
 * on the ResourseCustomManage singleton redraws the list on music selection changes; it is
 * registered in setUiListener and removed in onDestroyView.
 */
package com.eldaren.fileexchange.fragments.custom;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.custom.CustomLocalMusicAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.viewmodel.CustomExchangeMusicBaseViewModel;

public class CustomExchangeMusicHdFragment extends BaseHdFragment<CustomExchangeMusicBaseViewModel, ActivityListBinding> {
    private CustomLocalMusicAdapterHd mLocalMusicAdapter;

    public static CustomExchangeMusicHdFragment getNewFragment() {
        return new CustomExchangeMusicHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Depends on the view model that initUiViews stores with setViewModel, so initUiViews must
        // run before this.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new CustomExchangeMusicBaseViewModel());
        mLocalMusicAdapter = new CustomLocalMusicAdapterHd();
        getBinding().mListView.setAdapter(mLocalMusicAdapter);
        // Giving the view model the adapter that is bound to the list lets it fill the visible
        // list directly.
        getViewModel().mLocalMusicAdapter = mLocalMusicAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    public void updateList() {
        // Reloads by asking the view model to collect the music files again.
        getViewModel().getAllMusicsFile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener keeps the singleton from holding this fragment after its view is
        // destroyed.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    ResourseCustomManage.OnSelectChangeListener onSelectChangeListener = new ResourseCustomManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Only music selection changes trigger a redraw; other file types pass through
            // untouched.
            if (FileTypeEnum.music == fte) {
                mLocalMusicAdapter.notifyDataSetChanged();
            }
        }
    };
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            super.onReminder(emptyConfig);
            // Shows a hint built from the EmptyConfig the view model passes in; onSuccess below
            // hides it again.
            getBinding().linearEmptyList.showHint(emptyConfig);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().linearEmptyList.hideHint();
        }
    };
}
