/*
 * Lists local videos for a custom exchange and refreshes them when ResourseWeiXinManage reports a
 * selection change. initViews creates the view model and adapter and gives the adapter to the view
 * model. setListener sends view model results to the empty-hint layout and registers the selection
 * listener, which reacts only to the video type. onDestroyView removes that listener, and
 * updateList reloads through the view model.
 */
package com.eldaren.fileexchange.fragments.custom;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.custom.CustomLocalVideoAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.CustomExchangeVideoViewModel;

public class CustomExchangeVideoFragment extends BaseFragment<CustomExchangeVideoViewModel, ActivityListBinding> {

    /**
     * Referenced by the selection listener; it stays null until initViews assigns it.
     */
    private CustomLocalVideoAdapter mLocalVideoAdapter = null;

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
        setViewModel(new CustomExchangeVideoViewModel());

        mLocalVideoAdapter = new CustomLocalVideoAdapter();
        getBinding().mListView.setAdapter(mLocalVideoAdapter);

        // The view model populates this adapter instance, so its results appear in this list.
        getViewModel().mLocalVideoAdapter = mLocalVideoAdapter;

    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }


    public static CustomExchangeVideoFragment getNewFragment(){
        return new CustomExchangeVideoFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager is a singleton. Unregistering keeps it from calling notifyDataSetChanged for
        // this fragment once the view is gone.
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Changes for any type other than video are ignored here.
            if(FileTypeEnum.video == fte){
                mLocalVideoAdapter.notifyDataSetChanged();
            }
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback(){
        @Override
        public void onReminder(EmptyConfig config) {
            super.onReminder(config);
            // Shows the message and image that the view model put in the EmptyConfig, after the
            // base callback runs.
            getBinding().linearEmptyList.showHint(config);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // A successful load removes any empty hint still shown from before.
            getBinding().linearEmptyList.hideHint();
        }
    };

    public void updateList(){
        getViewModel().getAllImages();
    }
}
