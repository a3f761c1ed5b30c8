/*
 * Shows local zip-type files in a list. The fragment creates a LocalZipiAdapter, binds it to the
 * list view, and passes the same adapter to ExchangeZipViewModel, which fills it in init.
 * Callbacks from the view model show or hide the empty-list hint. A listener on the shared
 * ResourseWordManage singleton redraws the rows on selection changes. Because the view model is
 * created in initViews, initData and setListener only work after it.
 */
package com.eldaren.fileexchange.fragments;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.LocalZipiAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWordManage;
import com.eldaren.fileexchange.viewmodel.ExchangeZipViewModel;

public class ExchangeZipFragment extends BaseFragment<ExchangeZipViewModel, ActivityListBinding> {
    private LocalZipiAdapter mLocalPdfAdapter;

    public static ExchangeZipFragment getNewFragment(){
        return  new ExchangeZipFragment();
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
        setViewModel(new ExchangeZipViewModel());

        mLocalPdfAdapter = new LocalZipiAdapter();
        this.getBinding().mListView.setAdapter(mLocalPdfAdapter);

        // The view model fills the same adapter instance that the list view renders.
        this.getViewModel().mLocalZipiAdapter = mLocalPdfAdapter;
    }

    @Override
    public void setListener() {
        this.getViewModel().setOnViewModelCallback(onViewModelCallback);

        // The listener is added to a long-lived singleton and removed again in onDestroyView, so
        // the manager never calls into a list whose view is gone.
        ResourseWordManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }


    ResourseWordManage.OnSelectChangeListener onSelectChangeListener=new ResourseWordManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileTypeEnum) {
            // Changes for other file types reach this listener too but are ignored here; only zip
            // triggers a redraw.
            if (FileTypeEnum.zip==fileTypeEnum){
                mLocalPdfAdapter.notifyDataSetChanged();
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
