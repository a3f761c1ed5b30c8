/*
 * Shows the video list for the WeiXin exchange screen in the shared list layout, with an
 * empty-state hint for when there is nothing to show. initUiViews creates the view model and the
 * adapter, sets the adapter on the list and hands it to the view model; initUiData then calls
 * init() on that view model. onHdViewModelCallback shows or hides the hint in linearEmptyList as
 * the view model reports. A listener on the ResourseWeiXinManage singleton redraws the list on
 * video selection changes, from setUiListener until onDestroyView.
 */
package com.eldaren.fileexchange.fragments.weixin;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalVideoAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.WeiXinExchangeVideoBaseViewModel;

public class WeiXinExchangeVideoHdFragment extends BaseHdFragment<WeiXinExchangeVideoBaseViewModel, ActivityListBinding> {
    /**
     * Null until initUiViews runs; shared with the view model afterwards.
     */
    private WeiXinLocalVideoAdapterHd mLocalVideoAdapter = null;

    public static WeiXinExchangeVideoHdFragment getNewFragment() {
        return new WeiXinExchangeVideoHdFragment();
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
        setViewModel(new WeiXinExchangeVideoBaseViewModel());
        mLocalVideoAdapter = new WeiXinLocalVideoAdapterHd();
        getBinding().mListView.setAdapter(mLocalVideoAdapter);
        getViewModel().mLocalVideoAdapter = mLocalVideoAdapter;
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
            // Only video events redraw this list; every other file type is ignored.
            if (FileTypeEnum.video == fte) {
                mLocalVideoAdapter.notifyDataSetChanged();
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
            // Hides the hint once the view model reports success.
            super.onSuccess();
            getBinding().linearEmptyList.hideHint();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }
}
