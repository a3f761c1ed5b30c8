/*
 * Lists local files of the "other" type for a custom exchange and keeps them in step with the
 * ResourseCustomManage selection. initViews creates the view model and adapter and hands the
 * adapter to the view model. setListener routes view model results to the empty-hint layout and
 * registers a listener that redraws only for FileTypeEnum.other. onDestroyView unregisters it, and
 * updateList reloads through getAllOthers.
 */
package com.eldaren.fileexchange.fragments.custom;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.custom.CustomLocalWordAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.viewmodel.CustomExchangeOtherViewModel;

public class CustomExchangeWordFragment extends BaseFragment<CustomExchangeOtherViewModel, ActivityListBinding> {

    /**
     * Kept so the selection listener can redraw it. It is null until initViews runs.
     */
    private CustomLocalWordAdapter mLocalWordAdapter;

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
        setViewModel(new CustomExchangeOtherViewModel());
        mLocalWordAdapter = new CustomLocalWordAdapter();
        getBinding().mListView.setAdapter(mLocalWordAdapter);
        // Shares the adapter with the view model, which fills it with the loaded files.
        getViewModel().mLocalWordAdapter = mLocalWordAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    public static CustomExchangeWordFragment getNewFragment(){
        return new CustomExchangeWordFragment();
    }

    public void updateList(){
        // Lets a host reload the list through the view model, for example after the underlying
        // files change.
        getViewModel().getAllOthers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener from the singleton manager so it stops notifying this fragment
        // after its view is destroyed.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    ResourseCustomManage.OnSelectChangeListener onSelectChangeListener = new ResourseCustomManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // The manager reports every file type; only FileTypeEnum.other redraws this list.
            if(FileTypeEnum.other == fte){
                mLocalWordAdapter.notifyDataSetChanged();
            }
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback(){
        @Override
        public void onReminder(EmptyConfig config) {
            super.onReminder(config);
            // The empty layout shows the EmptyConfig that the view model supplies, after the base
            // callback runs.
            getBinding().linearEmptyList.showHint(config);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().linearEmptyList.hideHint();
        }
    };
}
