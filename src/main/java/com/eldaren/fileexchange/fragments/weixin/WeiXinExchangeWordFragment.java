/*
 * Shows the WeiXin resource entries filed under the other file type, using the library's generic
 * list layout and its empty-list hint. initViews creates the view model and the adapter and passes
 * the adapter to the view model, which fills it. initData starts the load, and setListener hooks
 * up the view model callback and the ResourseWeiXinManage selection listener. The list redraws on
 * changes to the other type and stops listening in onDestroyView.
 */
package com.eldaren.fileexchange.fragments.weixin;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalWordAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.WeiXinExchangeOtherViewModel;

public class WeiXinExchangeWordFragment extends BaseFragment<WeiXinExchangeOtherViewModel, ActivityListBinding> {

    private WeiXinLocalWordAdapter mLocalWordAdapter;

    public static WeiXinExchangeWordFragment getNewFragment(){
        return new WeiXinExchangeWordFragment();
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
        // The view model class paired with this list is the Other one, which matches the other
        // file type used by the selection listener below.
        setViewModel(new WeiXinExchangeOtherViewModel());

        mLocalWordAdapter = new WeiXinLocalWordAdapter();
        getBinding().mListView.setAdapter(mLocalWordAdapter);
        // Gives the view model the adapter it fills; the list view shows this same instance.
        getViewModel().mLocalWordAdapter = mLocalWordAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);

        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the listener added in setListener, so the singleton stops notifying this
        // fragment after its view is destroyed.
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);

    }

    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum type) {
            // Reacts only to FileTypeEnum.other, so selection changes for image, music or video do
            // not redraw this list.
            if(FileTypeEnum.other == type){
                mLocalWordAdapter.notifyDataSetChanged();
            }
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            super.onReminder(emptyConfig);
            // Runs the base reminder handling, then shows the hint with the given config;
            // onSuccess below clears it.
            getBinding().linearEmptyList.showHint(emptyConfig);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().linearEmptyList.hideHint();
        }
    };
}
