/*
 * Lists local image folders in a two-column staggered grid. The view model fills the adapter it
 * receives through mLocalImageAdapter, both when the screen starts and on pull to refresh, and
 * reports back through the callback so the refresh spinner can stop. Tapping a folder with images
 * hands its list to ResourseManage and opens the child screen, and selection changes made there
 * are redrawn when this screen resumes.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.interfaces.OnItemClickListener;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.fileexchange.adapter.LocalImageAdapter;
import com.eldaren.fileexchange.databinding.ActivityLocalImageListBinding;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.FileLocalImageListViewModel;

public class FileLocalImageListActivity extends MTitleBaseActivity<FileLocalImageListViewModel, ActivityLocalImageListBinding> {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FileLocalImageListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_image_list;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("图片");
        setViewModel(new FileLocalImageListViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        LocalImageAdapter adapter = new LocalImageAdapter();
        getBinding().mListView.setAdapter(adapter);
        // setListener reads the adapter back from the view model, so this assignment has to happen
        // before it.
        getViewModel().mLocalImageAdapter = adapter;
    }


    /**
     * Set once a folder has been opened and never cleared, so every later onResume redraws the
     * grid.
     */
    private boolean isUPdateList = false;
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick1(int position, Object object, View view) {
            LocalImage localImage = (LocalImage) object;
            // Folders with no images are ignored, since the child screen needs at least one image
            // to build its title.
            if (localImage != null && localImage.getChildImages() != null && localImage.getChildImages().size() > 0) {
                // The list must be stored before the start call, because the child screen reads it
                // in initViews.
                ResourseManage.getInstance().setChildImages(localImage.getChildImages());
                FileLocalImageChildActivity.start(getActivity(), position);
                isUPdateList = true;
            }
        }
    };


    @Override
    public void setListener() {
        getViewModel().mLocalImageAdapter.setOnItemClickListener(onItemClickListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getViewModel().init();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        if (isUPdateList) {
            // Folder tiles are redrawn so changes the child screen made to the shared selection
            // appear.
            getViewModel().mLocalImageAdapter.notifyDataSetChanged();
        }
    }

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {


        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            getBinding().mRefreshLayout.finishRefresh();
        }
    };
}
