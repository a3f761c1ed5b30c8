/*
 * Shows the custom exchange image list. initUiViews creates the view model and one adapter, binds
 * the adapter to the list view and hands the same instance to the view model, and initUiData then
 * asks the view model to load. The view model reports back through a callback that shows or hides
 * the empty-state hint. A listener on the ResourseCustomManage singleton redraws the list when the
 * image selection changes; it is added in setUiListener and removed in onDestroyView, so those two
 * calls must stay paired.
 */
package com.eldaren.fileexchange.fragments.custom;

import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomExchangeImageAdapterHd;
import com.eldaren.fileexchange.databinding.SwHdActivityLocalImageBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.viewmodel.HdCustomExchangeImageBaseViewModel;

public class CustomExchangeImageHdFragment extends BaseHdFragment<HdCustomExchangeImageBaseViewModel, SwHdActivityLocalImageBinding> {
    /**
     * Shared with the view model in initUiViews, so whatever the view model loads into it is what
     * the selection listener redraws.
     */
    private CustomExchangeImageAdapterHd mExchangeImageAdapter = null;

    public static CustomExchangeImageHdFragment getNewFragment() {
        return new CustomExchangeImageHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.sw_hd_activity_local_image;
    }

    @Override
    public void initUiData() {
        // The view model only exists after initUiViews calls setViewModel, so this relies on
        // initUiViews having run first.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        // Both pull gestures are switched off, so the list changes only through updateList or
        // selection events.
        getBinding().mRefreshLayout.setEnableRefresh(false);
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        setViewModel(new HdCustomExchangeImageBaseViewModel());
        mExchangeImageAdapter = new CustomExchangeImageAdapterHd();
        getBinding().mListView.setAdapter(mExchangeImageAdapter);
        getViewModel().mExchangeImageAdapter = mExchangeImageAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering from the singleton stops it from calling back into this fragment and its
        // adapter once the view is gone.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    ResourseCustomManage.OnSelectChangeListener onSelectChangeListener = new ResourseCustomManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Selection changes for other file types are ignored, so only image changes redraw
            // this list.
            if (FileTypeEnum.image == fte) {
                mExchangeImageAdapter.notifyDataSetChanged();
            }
        }
    };
    OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            ResourseCustomManage.getInstance().initAllResourseList();
            getBinding().mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewModel().update();
                }
            }, 4000);
        }
    };
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            // A successful load clears any empty-state hint left by an earlier onReminder.
            getBinding().layoutEmpty.hideHint();
        }

        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            getBinding().layoutEmpty.showHint(emptyConfig);
        }
    };

    /**
     * Lets code outside the fragment trigger a reload through the view model's update.
     */
    public void updateList() {
        getViewModel().update();
    }
}
