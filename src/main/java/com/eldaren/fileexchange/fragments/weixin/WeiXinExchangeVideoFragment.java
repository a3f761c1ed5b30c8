/*
 * Shows the video entries of the shared WeiXin resource lists in the library's generic list
 * layout, with an empty-list hint. initViews builds the view model and the adapter and gives the
 * adapter to the view model to fill. initData starts the load, and setListener attaches the view
 * model callback and a selection listener on the ResourseWeiXinManage singleton. Video selection
 * changes refresh the rows in place, and the listener is detached in onDestroyView.
 */
package com.eldaren.fileexchange.fragments.weixin;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalVideoAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.WeiXinExchangeVideoViewModel;

/**
 * 视频列表
 */
public class WeiXinExchangeVideoFragment extends BaseFragment<WeiXinExchangeVideoViewModel, ActivityListBinding> {


    private WeiXinLocalVideoAdapter mLocalVideoAdapter = null;

    public static WeiXinExchangeVideoFragment getNewFragment(){
        return new WeiXinExchangeVideoFragment();
    }


    @Override
    public int getLayoutId() {
        // Uses the library's list layout, the same one the music and word lists use, so the
        // binding exposes mListView and linearEmptyList.
        return R.layout.activity_list;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        setViewModel(new WeiXinExchangeVideoViewModel());

        mLocalVideoAdapter = new WeiXinLocalVideoAdapter();
        getBinding().mListView.setAdapter(mLocalVideoAdapter);
        // The view model writes into this adapter, so the field and the list view must hold the
        // same instance.
        getViewModel().mLocalVideoAdapter = mLocalVideoAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);

        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the listener added in setListener, so the singleton no longer holds a callback
        // that touches this fragment's binding.
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);

    }


    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum type) {
            // Filters on the video type, so selection changes for other file types leave this list
            // untouched.
            if(FileTypeEnum.video == type){
                mLocalVideoAdapter.notifyDataSetChanged();
            }
        }
    };



    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            // The base handling runs before the hint is shown with the given config; a later
            // onSuccess hides it again.
            super.onReminder(emptyConfig);
            getBinding().linearEmptyList.showHint(emptyConfig);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().linearEmptyList.hideHint();
        }
    };

}
