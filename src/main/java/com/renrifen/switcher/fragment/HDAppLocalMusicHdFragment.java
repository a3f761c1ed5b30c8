/*
 * Lists local music in a single-column list with pull-to-refresh; tapping a row opens a boom menu
 * on that row with two actions. The tapped item is kept in mItemClickLocalVideo, because the menu
 * listener receives only a button index and needs it to know which file to act on. Index 0 sends
 * the file to the connected device through ProjectionScreenManage. If no device has been added and
 * the host is HDAppProjectionScreenActivity, it asks the user to connect and starts a device
 * search instead. Index 1 opens the file in an external app as audio/mpeg. Setup matches the image
 * fragment: views and adapter first, then listeners, then the first load.
 */
package com.renrifen.switcher.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.HDAppProjectionScreenActivity;
import com.renrifen.switcher.adapter.ProjectionLocalMusicAdapter;
import com.renrifen.switcher.entity.HDLocalMusic;
import com.renrifen.switcher.viewmodel.HDLocalMusicBaseViewModel;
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

public class HDAppLocalMusicHdFragment extends BaseHdFragment<HDLocalMusicBaseViewModel, RecyclerLayoutBinding> {
    public final int GRID_SPAN_COUNT = 2;
    /**
     * Overwritten on every tap before the menu can fire, so it holds the last tapped item; null
     * until the first tap.
     */
    private HDLocalMusic mItemClickLocalVideo = null;
    OnItemClickListener onHdItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick1(int position, Object item, View itemView) {
            mItemClickLocalVideo = (HDLocalMusic) item;

            // bmb2 is looked up inside the tapped row's view, so each row has its own menu; the
            // listener is set again on every tap before boom() opens it.
            BoomMenuButtons bmb = itemView.findViewById(R.id.bmb2);
            bmb.setOnBoomListener(mOnHdBoomListener);
            bmb.boom();
        }
    };
    OnRefreshListener onHdRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            getViewModel().init();
        }
    };
    OnBoomListener mOnHdBoomListener = new OnBoomListener() {
        @Override
        public void onClicked(int index, BoomButton boomButton) {
            // Indices follow the order of the menu's buttons: 0 casts, 1 opens externally, and any
            // other index does nothing.
            if (index == 0) {
                // Casting uses the item's own path and mime type, and only when a device has been
                // added.
                if (ProjectionScreenManage.get().isAddDevice()) {
                    ProjectionScreenManage.get().play("Music", mItemClickLocalVideo.getPath(), mItemClickLocalVideo.getMimeType());
                    ToastUtils.showToast("投屏中...");
                } else {
                    // With any other host activity, no message is shown and no search starts.
                    if (getActivity() instanceof HDAppProjectionScreenActivity) {
                        ToastUtils.showToast("请先连接电视设备");
                        ((HDAppProjectionScreenActivity) getActivity()).searchDevice();
                    }
                }
            } else if (index == 1) {
                // The MIME type is fixed to audio/mpeg here, while the cast path passes the item's
                // own mime type.
                IntentUtils.openExternalFile(mItemClickLocalVideo.getPath(), "audio/mpeg", getActivity());
            }
        }

        // The menu's background and show/hide events are not used.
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

    /**
     * Calls super first so the base callback still runs, then stops the refresh indicator.
     */
    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onRefreshComplete() {
            super.onRefreshComplete();
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

    public static HDAppLocalMusicHdFragment getNewFragment() {
        HDAppLocalMusicHdFragment mFragment = new HDAppLocalMusicHdFragment();
        return mFragment;
    }


    @Override
    public void initUiData() {
        getViewModel().init();
    }

    @Override
    public int getUiLayoutId() {
        // Uses the library's shared recycler layout, which is why the binding type is
        // RecyclerLayoutBinding.
        return com.landerex.lib.R.layout.recycler_layout;
    }

    @Override
    public void initUiViews() {
        setViewModel(new HDLocalMusicBaseViewModel());
        getBinding().mRefreshLayout.setEnableRefresh(true);
        getBinding().mRefreshLayout.setEnableLoadMore(false);

        // The color is resolved through the application context taken from the host activity.
        getBinding().linearListLayout.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), com.landerex.lib.R.color.text_efefef));

        // A span count of one makes the staggered grid behave as a plain vertical list.
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        ProjectionLocalMusicAdapter adapter = new ProjectionLocalMusicAdapter();
        getBinding().mListView.setAdapter(adapter);
        // The view model fills this adapter; setUiListener reads it back, so it must be stored
        // here first.
        getViewModel().mProjectionLocalVideoAdapter = adapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        getBinding().mRefreshLayout.setOnRefreshListener(onHdRefreshListener);

        getViewModel().mProjectionLocalVideoAdapter.setOnItemClickListener(onHdItemClickListener);
    }
}
