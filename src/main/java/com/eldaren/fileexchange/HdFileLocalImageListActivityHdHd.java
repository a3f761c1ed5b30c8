/*
 * Shows local image folders in a two-column staggered grid and opens a folder's images when
 * tapped. The view model's init loads the data both at start and on pull-to-refresh, and its
 * onRefreshComplete callback stops the refresh indicator. The adapter is built here and stored on
 * the view model, so both use the same instance. Once a folder has been opened, each return to
 * this screen redraws the grid so selection changes made on the child screen show.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.interfaces.OnItemClickListener;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.adapter.HdLocalImageAdapter;
import com.eldaren.fileexchange.databinding.ActivityHdLocalImageListBinding;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.HdFileLocalImageListBaseViewModel;

public class HdFileLocalImageListActivityHdHd extends MHdTitleHdBaseActivity<HdFileLocalImageListBaseViewModel, ActivityHdLocalImageListBinding> {
    /**
     * Set when a folder is opened and never cleared here, so from then on every onResume redraws
     * the grid.
     */
    private boolean isUPdateList=false;
    public static void start(Activity activity){
        Intent intent=new Intent();
        intent.setClass(activity, HdFileLocalImageListActivityHdHd.class);
        activity.startActivity(intent);
    }
    @Override
    public void initUiData() {
        getViewModel().init();
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_local_image_list;
    }

    @Override
    protected void initUiViews() {
        setHdHdToolBarTitle("图片");
        setHdViewModel(new HdFileLocalImageListBaseViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        HdLocalImageAdapter mHdLocalImageAdapter = new HdLocalImageAdapter();
        getBinding().mListView.setAdapter(mHdLocalImageAdapter);
        // setUiListener reads this field, so it depends on this assignment having run first.
        getViewModel().mHdLocalImageAdapter=mHdLocalImageAdapter;

    }



    @Override
    public void setUiListener() {
        getViewModel().mHdLocalImageAdapter.setOnItemClickListener(onHdItemClickListener);
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
    }
    OnItemClickListener onHdItemClickListener=new OnItemClickListener() {
        @Override
        public void onItemClick1(int position, Object object, View view) {
            HdLocalImage hdLocalImage = (HdLocalImage) object;
            // Folders with a null or empty image list are ignored; the child screen would finish
            // at once without images.
            if (hdLocalImage == null || hdLocalImage.getChildImages() == null || hdLocalImage.getChildImages().size() <= 0) {
                return;
            }
            // The child screen reads its images from HdResourseManage, so they must be stored
            // before it starts. The tapped position becomes its group index.
            HdResourseManage.getInstance().setHdChildImages(hdLocalImage.getChildImages() );
            HdFileLocalImageChildActivityHdHd.start(getActivity(), position);
            isUPdateList=true;
        }
    };

    OnRefreshListener onRefreshListener=new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getViewModel().init();
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        if(isUPdateList){
            getViewModel().mHdLocalImageAdapter.notifyDataSetChanged();;

        }

    }
    /**
     * 更新完成
     */
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            // Stops the pull-to-refresh indicator once the view model reports that loading is
            // done.
            getBinding().mRefreshLayout.finishRefresh();
        }
    };
}
