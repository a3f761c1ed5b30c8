/*
 * Shows the list of files of the other type for the WeiXin exchange screen, in the shared list
 * layout with an empty-state hint. initUiViews creates the view model and the adapter, sets the
 * adapter on the list and hands it to the view model; initUiData then calls init() on that view
 * model. onHdViewModelCallback shows or hides the hint in linearEmptyList as the view model
 * reports. A listener on the ResourseWeiXinManage singleton redraws the list when the selection of
 * that type changes, from setUiListener until onDestroyView.
 */
package com.eldaren.fileexchange.fragments.weixin;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalWordAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.WeiXinExchangeOtherBaseViewModel;

public class WeiXinExchangeWordHdFragment extends BaseHdFragment<WeiXinExchangeOtherBaseViewModel, ActivityListBinding> {
    /**
     * Null until initUiViews runs; shared with the view model afterwards.
     */
    private WeiXinLocalWordAdapterHd mLocalWordAdapter;

    public static WeiXinExchangeWordHdFragment getNewFragment() {
        return new WeiXinExchangeWordHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Needs the view model created in initUiViews.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new WeiXinExchangeOtherBaseViewModel());
        mLocalWordAdapter = new WeiXinLocalWordAdapterHd();
        getBinding().mListView.setAdapter(mLocalWordAdapter);
        getViewModel().mLocalWordAdapter = mLocalWordAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        // Must be matched by the removal in onDestroyView, or the singleton keeps a reference to
        // this fragment.
        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // This tab reacts to FileTypeEnum.other only; all other types are ignored.
            if (FileTypeEnum.other == fte) {
                mLocalWordAdapter.notifyDataSetChanged();
            }
        }
    };

    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig config) {
            super.onReminder(config);
            getBinding().linearEmptyList.showHint(config);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Hides the hint once the view model reports success.
            getBinding().linearEmptyList.hideHint();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }
}
