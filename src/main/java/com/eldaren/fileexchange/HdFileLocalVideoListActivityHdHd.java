/*
 * Lists local video files in the library's shared list layout, with a header button that selects
 * every video file. initUiData starts loading through the view model's init. The adapter built in
 * initUiViews is stored on the view model as mHdLocalVideoAdapter, so the view model and the
 * select button use the same instance. A banner ad is placed in linearAd.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.utils.StringUtils;
import com.eldaren.fileexchange.adapter.HdLocalVideoAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.HdFileLocalVideoListBaseViewModel;

public class HdFileLocalVideoListActivityHdHd extends MHdTitleHdBaseActivity<HdFileLocalVideoListBaseViewModel, ActivityListBinding> {

    public static void start(Activity activity){
        Intent intent=new Intent();
        intent.setClass(activity, HdFileLocalVideoListActivityHdHd.class);
        activity.startActivity(intent);
    }
    @Override
    public void initUiData() {
        getViewModel().init();
    }

    @Override
    protected int getUiLayoutId() {
        return com.landerex.lib.R.layout.activity_list;
    }

    @Override
    protected void initUiViews() {
        addHdRightText("全选");
        setHdHdToolBarTitle("视频文件");
        setHdViewModel(new HdFileLocalVideoListBaseViewModel());
        getBinding().linearListLayout.setBackgroundColor( StringUtils.getColorValue(com.landerex.lib.R.color.layout_bg));
         HdLocalVideoAdapterHd mLocalVideoAdapter = new HdLocalVideoAdapterHd();
        getBinding().mListView.setAdapter(mLocalVideoAdapter);
        // Stored before setUiListener runs, because the select button redraws through this field.
        getViewModel().mHdLocalVideoAdapter = mLocalVideoAdapter;
        showHdBanner(getBinding().linearAd);
    }
    @Override
    protected void setUiListener() {
        getHdRightView(0).setOnClickListener(mHdRightClickListener);
        getBinding().mListView.setOnItemClickListener(onItemClickListener);
    }
    /**
     * Row taps do nothing on this screen.
     */
    private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    private View.OnClickListener mHdRightClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Selects all videos through HdResourseManage and never clears; a second tap selects
            // again rather than toggling. It then reports the change for the video type and
            // redraws the rows.
            HdResourseManage.getInstance().selectHdAllVideo();
            HdResourseManage.getInstance().change(FileTypeEnum.video);
            getViewModel().mHdLocalVideoAdapter.notifyDataSetChanged();
        }
    };

}
