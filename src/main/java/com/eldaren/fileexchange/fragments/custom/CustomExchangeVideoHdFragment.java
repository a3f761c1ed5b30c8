/*
 * Shows the custom exchange video list. initUiViews builds the view model and an adapter shared
 * between the list view and the view model, initUiData starts loading, and the view model callback
 * shows or hides the empty-state hint. Unlike the image, music and word fragments, this one
 * registers its selection listener on the ResourseWeiXinManage singleton. The listener is added in
 * setUiListener and removed in onDestroyView.
 */
package com.eldaren.fileexchange.fragments.custom;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.custom.CustomLocalVideoAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.CustomExchangeVideoBaseViewModel;

public class CustomExchangeVideoHdFragment extends BaseHdFragment<CustomExchangeVideoBaseViewModel, ActivityListBinding> {
    private CustomLocalVideoAdapterHd mLocalVideoAdapter = null;

    public static CustomExchangeVideoHdFragment getNewFragment() {
        return new CustomExchangeVideoHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Needs the view model set in initUiViews, so initUiViews must have run first.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new CustomExchangeVideoBaseViewModel());
        mLocalVideoAdapter = new CustomLocalVideoAdapterHd();
        getBinding().mListView.setAdapter(mLocalVideoAdapter);
        // The view model holds the same adapter the list shows, so its updates reach the screen
        // directly.
        getViewModel().mLocalVideoAdapter = mLocalVideoAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in setUiListener; the listener must be removed from the same
        // singleton it was added to.
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Only video selection changes trigger a redraw.
            if (FileTypeEnum.video == fte) {
                mLocalVideoAdapter.notifyDataSetChanged();
            }
        }
    };
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            super.onReminder(emptyConfig);
            // The hint content comes from the EmptyConfig supplied by the view model.
            getBinding().linearEmptyList.showHint(emptyConfig);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // A successful load clears any hint shown by an earlier onReminder.
            getBinding().linearEmptyList.hideHint();
        }
    };

    public void updateList() {
        getViewModel().getAllImagesFile();
    }
}
