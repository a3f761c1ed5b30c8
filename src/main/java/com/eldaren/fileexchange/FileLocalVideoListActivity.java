/*
 * Lists local video files in the library's shared list layout, with a banner below and a right
 * toolbar text whose tap selects all videos. The view model fills the adapter handed to it in
 * mLocalVideoAdapter when initData calls init. The selection itself lives in the ResourseManage
 * singleton, and the adapter is redrawn from it after each tap.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.utils.StringUtils;
import com.eldaren.fileexchange.adapter.LocalVideoAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.FileLocalVideoListViewModel;

public class FileLocalVideoListActivity extends MTitleBaseActivity<FileLocalVideoListViewModel, ActivityListBinding> {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FileLocalVideoListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    protected int getLayoutId() {
        return com.cydadex.library.R.layout.activity_list;
    }

    @Override
    protected void initViews() {
        addRigthText("全选");
        setToolBarTitle("视频文件");
        setViewModel(new FileLocalVideoListViewModel());
        // The background comes from the library's layout_bg color resource.
        getBinding().linearListLayout.setBackgroundColor(StringUtils.getColorValue(com.cydadex.library.R.color.layout_bg));
        LocalVideoAdapter adapter = new LocalVideoAdapter();
        getBinding().mListView.setAdapter(adapter);
        // The view model keeps this adapter to fill it, and the select handler later redraws
        // through the same field.
        getViewModel().mLocalVideoAdapter = adapter;
        showBanner(getBinding().linearAd);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };


    private View.OnClickListener mRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap calls selectAllVideo on the shared store and change for the video type,
            // then redraws so the rows show their new states.
            ResourseManage.getInstance().selectAllVideo();
            ResourseManage.getInstance().change(FileTypeEnum.video);
            getViewModel().mLocalVideoAdapter.notifyDataSetChanged();
        }
    };


    @Override
    protected void setListener() {
        getRightView(0).setOnClickListener(mRightClickListener);
        getBinding().mListView.setOnItemClickListener(onItemClickListener);
    }
}
