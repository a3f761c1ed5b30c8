/*
 * Shows the custom exchange list for the other file type, backed by
 * CustomExchangeOtherBaseViewModel and a word adapter. initUiViews creates the view model and an
 * adapter shared with it, initUiData starts loading, and the view model callback toggles the
 * empty-state hint. A listener on the ResourseCustomManage singleton redraws the list when the
 * selection for FileTypeEnum.other changes; it is added in setUiListener and removed in
 * onDestroyView.
 */
package com.eldaren.fileexchange.fragments.custom;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.custom.CustomLocalWordAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.viewmodel.CustomExchangeOtherBaseViewModel;

public class CustomExchangeWordHdFragment extends BaseHdFragment<CustomExchangeOtherBaseViewModel, ActivityListBinding> {
    private CustomLocalWordAdapterHd mLocalWordAdapter;

    public static CustomExchangeWordHdFragment getNewFragment() {
        return new CustomExchangeWordHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Relies on initUiViews having set the view model first.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new CustomExchangeOtherBaseViewModel());
        mLocalWordAdapter = new CustomLocalWordAdapterHd();
        getBinding().mListView.setAdapter(mLocalWordAdapter);
        // The view model fills this same adapter, so its results appear in the list without
        // further wiring.
        getViewModel().mLocalWordAdapter = mLocalWordAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    public void updateList() {
        // Public hook for reloading the list through the view model.
        getViewModel().getAllOthersFile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the singleton would keep calling onChange on a fragment whose view is
        // gone.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    ResourseCustomManage.OnSelectChangeListener onSelectChangeListener = new ResourseCustomManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Selections of image, music or video are ignored here; only FileTypeEnum.other
            // redraws the list.
            if (FileTypeEnum.other == fte) {
                mLocalWordAdapter.notifyDataSetChanged();
            }
        }
    };
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            super.onReminder(emptyConfig);
            // The hint content comes from the EmptyConfig the view model passes in.
            getBinding().linearEmptyList.showHint(emptyConfig);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // A successful load clears any hint left by an earlier onReminder.
            getBinding().linearEmptyList.hideHint();
        }
    };
}
