/*
 * Lists local videos in a two-column staggered grid with pull-to-refresh. A file row opens a boom
 * menu to cast or open it, and any other row opens ProjectionLocalVideoActivity. The view model
 * loads the list from initData and on each pull, then reports completion through
 * onRefreshComplete. initViews stores the adapter on the view model and setListener reads it back,
 * so that order is required. A row tap records its item in mItemClickLocalVideo, and the menu
 * listener later acts on the first entry of that item's child list.
 */
package com.renrifen.switcher.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.AppProjectionScreenActivity;
import com.renrifen.switcher.activity.ProjectionLocalVideoActivity;
import com.renrifen.switcher.adapter.ProjectionLocalVideoAdapter;
import com.renrifen.switcher.entity.LocalVideo;
import com.renrifen.switcher.viewmodel.LocalVideoViewModel;
import com.nightonke.boommenus.BoomButtons.BoomButton;
import com.nightonke.boommenus.BoomMenuButtons;
import com.nightonke.boommenus.OnBoomListener;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.databinding.RecyclerLayoutBinding;
import com.cydadex.library.interfaces.OnItemClickListener;
import com.cydadex.library.utils.IntentUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldaren.projection.ProjectionScreenManage;

import java.util.List;

public class AppLocalVideoFragment extends BaseFragment<LocalVideoViewModel, RecyclerLayoutBinding> {

    public static AppLocalVideoFragment getNewFragment() {
        return new AppLocalVideoFragment();
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public int getLayoutId() {
        return com.cydadex.library.R.layout.recycler_layout;
    }

    @Override
    public void initViews() {
        setViewModel(new LocalVideoViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().linearListLayout.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), com.cydadex.library.R.color.text_efefef));
        // GRID_SPAN_COUNT is declared further down, but as a final field with a constant
        // initializer it already holds 2 here.
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        ProjectionLocalVideoAdapter projectionLocalVideoAdapter = new ProjectionLocalVideoAdapter();
        getBinding().mListView.setAdapter(projectionLocalVideoAdapter);
        // setListener reads this adapter from the view model, so it has to run after initViews.
        getViewModel().mLocalVideoAdapter = projectionLocalVideoAdapter;

    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
        getViewModel().mLocalVideoAdapter.setOnItemClickListener(onItemClickListener);
    }

    public final int GRID_SPAN_COUNT = 2;


    /**
     * Holds the most recently tapped row; onItemClickListener sets it and mOnBoomListener reads
     * it.
     */
    private LocalVideo mItemClickLocalVideo = null;

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick1(int position, Object data, View view) {
            mItemClickLocalVideo = (LocalVideo) data;
            // Only items marked file get the menu; folders and items with a null type open
            // ProjectionLocalVideoActivity instead.
            if (mItemClickLocalVideo.getLocalFileType() == LocalVideo.LocalFileType.file) {
                // Each row's view must contain a BoomMenuButtons with id bmb2 for this lookup to
                // find the menu.
                BoomMenuButtons boomMenuButtons = view.findViewById(R.id.bmb2);
                boomMenuButtons.setOnBoomListener(mOnBoomListener);
                boomMenuButtons.boom();
            } else {
                ProjectionLocalVideoActivity.start(getActivity(), mItemClickLocalVideo);
            }
        }
    };

    OnBoomListener mOnBoomListener = new OnBoomListener() {
        @Override
        public void onClicked(int index, BoomButton boomButton) {
            // Index 0 casts and every other index opens the video externally, so any added menu
            // button would also open it.
            if (index == 0) {
                if (com.eldaren.projection.ProjectionScreenManage.get().isAddDevice()) {
                    // The cast uses the first child's display name, path and MIME type, so a file
                    // item must carry at least one child; an empty list throws
                    // IndexOutOfBoundsException and a null list throws NullPointerException.
                    List<LocalVideo> childVideos = mItemClickLocalVideo.getChildVideos();
                    com.eldaren.projection.ProjectionScreenManage.get().play(childVideos.get(0).getDisplayName(),
                            childVideos.get(0).getPath(), childVideos.get(0).getMimeType());
                    ToastUtils.showToast("投屏中...");
                } else {
                    // When no device has been added, the prompt and device search run only inside
                    // AppProjectionScreenActivity; elsewhere the tap has no effect.
                    if (getActivity() instanceof AppProjectionScreenActivity) {
                        ToastUtils.showToast("请先连接电视设备");
                        ((AppProjectionScreenActivity) getActivity()).searchDevice();
                    }
                }
            } else {
                // Opens the first child's path with the fixed type video/mp4, so the same
                // non-empty child list rule applies as for casting.
                IntentUtils.openExternalFile(mItemClickLocalVideo.getChildVideos().get(0).getPath(), "video/mp4",getActivity());
            }
        }

        @Override
        public void onBackgroundClick() {

        }

        @Override
        public void onBoomWillShow() {

        }

        @Override
        public void onBoomDidShow() {

        }

        @Override
        public void onBoomWillHide() {

        }

        @Override
        public void onBoomDidHide() {

        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // A pull reloads the list through the view model; finishRefresh is called once the
            // view model reports completion.
            getViewModel().init();
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            getBinding().mRefreshLayout.finishRefresh();
        }
    };
}
