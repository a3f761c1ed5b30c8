/*
 * Lists local images for a custom exchange and keeps them in step with a shared selection manager.
 * initViews turns off pull-to-refresh and load-more, creates the view model and adapter, and gives
 * the adapter to the view model to fill. setListener routes view model results to the empty-hint
 * layout and subscribes to ResourseCustomManage selection changes; only image changes redraw the
 * list. onDestroyView unsubscribes, and updateList lets a host re-run the view model's update.
 */
package com.eldaren.fileexchange.fragments.custom;

import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.custom.CustomExchangeImageAdapter;
import com.eldaren.fileexchange.databinding.SwActivityLocalImageBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.viewmodel.CustomExchangeImageViewModel;

/**
 * 本地图片
 */
public class CustomExchangeImageFragment extends BaseFragment<CustomExchangeImageViewModel,SwActivityLocalImageBinding> {

    /**
     * Kept as a field so the selection listener can redraw it. It stays null until initViews runs.
     */
    private CustomExchangeImageAdapter mExchangeImageAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.sw_activity_local_image;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        getBinding().mRefreshLayout.setEnableRefresh(false);
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        setViewModel(new CustomExchangeImageViewModel());

        mExchangeImageAdapter = new CustomExchangeImageAdapter();
        getBinding().mListView.setAdapter(mExchangeImageAdapter);

        // Shares this adapter with the view model, so whatever the view model loads shows up in
        // this list.
        getViewModel().mExchangeImageAdapter = mExchangeImageAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }


    public static CustomExchangeImageFragment getNewFragment(){
        return new CustomExchangeImageFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager is a process-wide singleton that outlives this view. Removing the listener
        // stops it from calling into the fragment after the view is gone, and the next setListener
        // call adds it back.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    ResourseCustomManage.OnSelectChangeListener onSelectChangeListener = new ResourseCustomManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // The manager reports changes for every file type, so a music or video change leaves
            // this list untouched.
            if(FileTypeEnum.image == fte){
                mExchangeImageAdapter.notifyDataSetChanged();
            }
        }
    };

    OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            ResourseCustomManage.getInstance().initAllResourseList();
            getBinding().mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewModel().update();
                }
            }, 4000);
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback(){
        @Override
        public void onSuccess() {
            super.onSuccess();
            // A successful load clears any empty or error hint left over from an earlier result.
            getBinding().layoutEmpty.hideHint();
        }

        @Override
        public void onReminder(EmptyConfig config) {
            // The message and image come from the EmptyConfig that the view model supplies.
            getBinding().layoutEmpty.showHint(config);
        }
    };

    public void updateList(){
        getViewModel().update();
    }
}
