/*
 * Shows local word-type files in a list. The fragment builds a LocalWordAdapter, binds it to the
 * list view, and hands the same adapter to FileExchangeWordViewModel, which fills it when init
 * runs. The view model reports back through an OnViewModelCallback that shows or hides the
 * empty-list hint. A listener on the ResourseWordManage singleton redraws the rows when the
 * selection changes. The view model is only created in initViews, so initData and setListener
 * depend on initViews having run first.
 */
package com.eldaren.fileexchange.fragments;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.LocalWordAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWordManage;
import com.eldaren.fileexchange.viewmodel.FileExchangeWordViewModel;

public class ExchangeWordFragment extends BaseFragment<FileExchangeWordViewModel, ActivityListBinding> {
    private LocalWordAdapter mLocalWordAdapter;

    public static ExchangeWordFragment getNewFragment(){
        return  new ExchangeWordFragment();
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
        setViewModel(new FileExchangeWordViewModel());

        mLocalWordAdapter = new LocalWordAdapter();
        this.getBinding().mListView.setAdapter(mLocalWordAdapter);

        // The view model gets the adapter here instead of making its own, so the rows it fills are
        // the ones this list shows.
        this.getViewModel().mLocalWordAdapter = mLocalWordAdapter;
    }

    @Override
    public void setListener() {
        this.getViewModel().setOnViewModelCallback(onViewModelCallback);

        // The listener is registered on a singleton that outlives the view, so onDestroyView must
        // remove it; otherwise the manager keeps this fragment reachable and calls
        // notifyDataSetChanged on a dead list.
        ResourseWordManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }


    ResourseWordManage.OnSelectChangeListener onSelectChangeListener=new ResourseWordManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileTypeEnum) {
            // The listener is told which file type changed, and only word changes refresh this
            // list.
            if (FileTypeEnum.word==fileTypeEnum){
                mLocalWordAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ResourseWordManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    OnViewModelCallback onViewModelCallback=new OnViewModelCallback(){
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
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
