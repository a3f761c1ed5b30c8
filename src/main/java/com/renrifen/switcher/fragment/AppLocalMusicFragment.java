/*
 * Lists local audio in a single-column staggered list with pull-to-refresh and lets the user cast
 * or open a track from a per-row boom menu. The view model's init loads the list, called from
 * initData and from each pull. The adapter built in initViews is stored on the view model before
 * setListener attaches the click listener to it. A row tap stores its item in mItemClickLocalVideo
 * and opens that row's menu, and the menu callback reads the stored item, so the two listeners
 * share it. Casting needs a device already added to ProjectionScreenManage; otherwise the host
 * activity is asked to search.
 */
package com.renrifen.switcher.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.AppProjectionScreenActivity;
import com.renrifen.switcher.adapter.ProjectionLocalMusicAdapter;
import com.renrifen.switcher.entity.LocalMusic;
import com.renrifen.switcher.viewmodel.LocalMusicViewModel;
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

public class AppLocalMusicFragment extends BaseFragment<LocalMusicViewModel, RecyclerLayoutBinding> {
    public static AppLocalMusicFragment getNewFragment() {
        return new AppLocalMusicFragment();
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
        setViewModel(new LocalMusicViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().linearListLayout.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), com.cydadex.library.R.color.text_efefef));
        // One span, so the staggered layout behaves as a plain vertical list.
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        ProjectionLocalMusicAdapter projectionLocalVideoAdapter = new ProjectionLocalMusicAdapter();
        getBinding().mListView.setAdapter(projectionLocalVideoAdapter);
        // setListener reads this adapter back from the view model, so initViews must run first.
        getViewModel().mProjectionLocalVideoAdapter = projectionLocalVideoAdapter;

    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onRefreshListener);
        getViewModel().mProjectionLocalVideoAdapter.setOnItemClickListener(onItemClickListener);
    }

    public final int GRID_SPAN_COUNT = 2;


    /**
     * Set on every row tap and read later by mOnBoomListener; it always holds the most recently
     * tapped row.
     */
    private LocalMusic mItemClickLocalVideo = null;

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick1(int position, Object data, View view) {
            mItemClickLocalVideo = (LocalMusic) data;
            // The menu is looked up inside the tapped row's view, so each row must contain a
            // BoomMenuButtons with id bmb2.
            BoomMenuButtons boomMenuButtons = view.findViewById(R.id.bmb2);
            boomMenuButtons.setOnBoomListener(mOnBoomListener);
            boomMenuButtons.boom();
        }
    };

    OnBoomListener mOnBoomListener = new OnBoomListener() {
        @Override
        public void onClicked(int index, BoomButton boomButton) {
            // Index 0 casts the track, index 1 opens it in an external player, and any other index
            // does nothing.
            if (index == 0) {
                // With a device added, the track is sent with the fixed title "Music" plus its own
                // path and MIME type, and a progress toast is shown.
                if (com.eldaren.projection.ProjectionScreenManage.get().isAddDevice()) {
                    com.eldaren.projection.ProjectionScreenManage.get().play("Music", mItemClickLocalVideo.getPath(), mItemClickLocalVideo.getMimeType());
                    ToastUtils.showToast("投屏中...");
                } else {
                    // Without a device, the prompt and the device search happen only when the host
                    // is AppProjectionScreenActivity; in any other activity the tap has no effect.
                    if (getActivity() instanceof AppProjectionScreenActivity) {
                        ToastUtils.showToast("请先连接电视设备");
                        ((AppProjectionScreenActivity) getActivity()).searchDevice();
                    }
                }
            } else if (index == 1) {
                // The MIME type here is fixed at audio/mpeg instead of being read from the item.
                IntentUtils.openExternalFile(mItemClickLocalVideo.getPath(), "audio/mpeg",getActivity());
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
            // Reloads through the view model; the spinner stops only when onRefreshComplete
            // arrives.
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
