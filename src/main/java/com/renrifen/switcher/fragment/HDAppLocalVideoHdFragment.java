/*
 * Shows local videos in a two-column staggered grid with pull-to-refresh, which re-runs the view
 * model's init; load-more is turned off. initUiViews creates the view model and hands it the
 * adapter, and setUiListener then reads that adapter back from the view model, so the views must
 * be set up before the listeners. Tapping an entry of file type opens a boom menu on that item:
 * its first button casts the first child video to a connected TV, and any other button opens it in
 * an external player. Any other entry type opens the local video activity. The tapped entry is
 * kept in a field so the menu callback can reach it later.
 */
package com.renrifen.switcher.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.HDAppProjectionScreenActivity;
import com.renrifen.switcher.activity.HDProjectionLocalVideoActivity;
import com.renrifen.switcher.adapter.ProjectionLocalVideoAdapter;
import com.renrifen.switcher.entity.HDLocalVideo;
import com.renrifen.switcher.viewmodel.HDLocalVideoBaseViewModel;
import com.nightonke.boommenus.BoomButtons.BoomButton;
import com.nightonke.boommenus.BoomMenuButtons;
import com.nightonke.boommenus.OnBoomListener;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.databinding.RecyclerLayoutBinding;
import com.landerex.lib.interfaces.OnItemClickListener;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.projection.ProjectionScreenManage;

import java.util.List;

public class HDAppLocalVideoHdFragment extends BaseHdFragment<HDLocalVideoBaseViewModel, RecyclerLayoutBinding> {
    /**
     * Column count for the vertical staggered grid built in initUiViews.
     */
    public final int GRID_SPAN_COUNT = 2;//2列
    /**
     * Entry from the latest tap, set before the boom menu is shown and read by its click callback,
     * so it always refers to the item tapped last.
     */
    private HDLocalVideo mItemClickHDLocalVideo = null;

    public static HDAppLocalVideoHdFragment getNewFragment() {
        return new HDAppLocalVideoHdFragment();
    }

    @Override
    public void initUiData() {
        // The refresh listener calls the same init, so the first load and a pull-to-refresh take
        // one path.
        getViewModel().init();
    }

    @Override
    public int getUiLayoutId() {
        return com.landerex.lib.R.layout.recycler_layout;
    }

    @Override
    public void initUiViews() {
        setViewModel(new HDLocalVideoBaseViewModel());

        getBinding().mRefreshLayout.setEnableRefresh(true);
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().linearListLayout.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), com.landerex.lib.R.color.text_efefef));
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        ProjectionLocalVideoAdapter mRecentlyFileAdapter = new ProjectionLocalVideoAdapter();
        getBinding().mListView.setAdapter(mRecentlyFileAdapter);
        // The adapter is stored on the view model so the view model can fill it; setUiListener
        // later reads it from there to attach the item click listener.
        getViewModel().mLocalVideoAdapter = mRecentlyFileAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onHdRefreshListener);
        getViewModel().mLocalVideoAdapter.setOnItemClickListener(onHdItemClickListener);
    }


    //列表点击事件（视频）
    OnItemClickListener onHdItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick1(int position, Object mData, View v) {
            mItemClickHDLocalVideo = (HDLocalVideo) mData;
            // Only file-type entries show the per-item menu; every other type goes straight to
            // HDProjectionLocalVideoActivity with the tapped entry.
            if (mItemClickHDLocalVideo.getLocalFileType() == HDLocalVideo.LocalFileType.file) {
                // The menu view is looked up inside the tapped row's view, so each row carries its
                // own menu.
                BoomMenuButtons builder = v.findViewById(R.id.bmb2);
                builder.setOnBoomListener(mOnBoomListener);
                builder.boom();
            }else{
                HDProjectionLocalVideoActivity.start(getActivity(), mItemClickHDLocalVideo);
            }
        }
    };

    OnBoomListener mOnBoomListener = new OnBoomListener() {
        @Override
        public void onClicked(int index, BoomButton boomButton) {
            // Button index 0 casts; any other index opens the first child with an external app as
            // video/mp4.
            if (index == 0) {
                if (ProjectionScreenManage.get().isAddDevice()) {
                    List<HDLocalVideo> list = mItemClickHDLocalVideo.getChildVideos();
                    // Only the first child video is cast, so the group is expected to hold at
                    // least one child.
                    ProjectionScreenManage.get().play(list.get(0).getDisplayName(), list.get(0).getPath(), list.get(0).getMimeType());
                    ToastUtils.showToast("投屏中...");
                } else {
                    // With no TV device added, the user is prompted and a device search starts
                    // only when the host is the projection screen activity; under any other host
                    // the tap does nothing.
                    if(getActivity() instanceof HDAppProjectionScreenActivity){
                        ToastUtils.showToast("请先连接电视设备");
                        HDAppProjectionScreenActivity mActivity = (HDAppProjectionScreenActivity) getActivity();
                        mActivity.searchDevice();
                    }
                }
            } else {
                IntentUtils.openExternalFile(mItemClickHDLocalVideo.getChildVideos().get(0).getPath(), "video/mp4", getActivity());
            }
        }

        @Override
        public void onBackgroundClick() {

        }

        @Override
        public void onBoomWillHide() {

        }

        @Override
        public void onBoomDidHide() {

        }

        @Override
        public void onBoomWillShow() {

        }

        @Override
        public void onBoomDidShow() {

        }
    };

    OnRefreshListener onHdRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getViewModel().init();
        }
    };

    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            // Stops the refresh spinner once the view model reports that loading has finished.
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

}
