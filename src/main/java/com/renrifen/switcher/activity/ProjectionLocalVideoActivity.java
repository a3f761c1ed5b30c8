/*
 * Shows the videos of one folder in a two-column staggered grid and lets the user cast a tapped
 * video to a TV or open it in another app. start passes a LocalVideo: its child list fills the
 * adapter, and its first entry's parent path decides the title. Tapping an item remembers it in
 * mItemClickLocalVideo and opens that item's boom menu; mOnBoomListener then either casts it or
 * hands the file to an external player. With no device attached, a device dialog opens, and its
 * selection re-enters the casting branch for the remembered video.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renrifen.switcher.R;
import com.renrifen.switcher.adapter.ProjectionLocalChildVideoAdapter;
import com.renrifen.switcher.databinding.ActivityLocalVideoBinding;
import com.renrifen.switcher.dialogs.ProjectionScreenDeviceDialog;
import com.renrifen.switcher.entity.LocalVideo;
import com.renrifen.switcher.views.SpaceItemDecoration;
import com.nightonke.boommenus.BoomButtons.BoomButton;
import com.nightonke.boommenus.BoomMenuButtons;
import com.nightonke.boommenus.OnBoomListener;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.interfaces.OnItemClickListener;
import com.cydadex.library.utils.DisplayUtil;
import com.cydadex.library.utils.IntentUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.SuccessActivity;
import com.eldaren.projection.ProjectionScreenManage;

import java.io.File;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class ProjectionLocalVideoActivity extends MTitleBaseActivity<ViewModel, ActivityLocalVideoBinding> {


    private ProjectionLocalChildVideoAdapter mProjectionLocalChildVideoAdapter;
    public final int GRID_SPAN_COUNT = 2;
    private static final String LOCAL_VIDEO_LIST = "local_video_list";
    private LocalVideo mLocalVideo = null;
    private LocalVideo mItemClickLocalVideo = null;
    private ProjectionScreenDeviceDialog mProjectionScreenDeviceDialog = null;
    public static void start(Activity activity, LocalVideo localVideo) {
        Intent intent = new Intent();
        intent.setClass(activity, ProjectionLocalVideoActivity.class);
        intent.putExtra(LOCAL_VIDEO_LIST, localVideo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    public void initViews() {
        setViewModel(new ViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        mLocalVideo = getIntent().getParcelableExtra(LOCAL_VIDEO_LIST);
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        // Spaces items by 10 dp, converted to pixels for the current screen density.
        getBinding().mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getApplication(), 10)));
        // Expects a non-empty child list; only the first video's path is used to name the folder.
        List<LocalVideo> localVideo = mLocalVideo.getChildVideos();
        String path = new File(localVideo.get(0).getPath()).getParent();
        // Takes the text after the last slash of the parent path; for example,
        // "/sdcard/Movies/Clips/a.mp4" gives parent "/sdcard/Movies/Clips" and folderName "Clips".
        String folderName = path.substring(path.lastIndexOf("/") + 1);

        // The screen-recording check looks for its marker anywhere in the full path, so it takes
        // priority over both the exact "WeiXin" name match and the plain folder name.
        if (path.contains("AiRecordScreen")) {
            setToolBarTitle("录屏文件夹");
        } else if (folderName.equals("WeiXin")) {
            setToolBarTitle("微信");
        } else {
            setToolBarTitle(folderName);
        }
        mProjectionLocalChildVideoAdapter = new ProjectionLocalChildVideoAdapter();
        getBinding().mListView.setAdapter(mProjectionLocalChildVideoAdapter);
        mProjectionLocalChildVideoAdapter.setData(localVideo);
        mProjectionLocalChildVideoAdapter.notifyDataSetChanged();
        showBanner(getBinding().linearFooterContent);

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // Needs the adapter created in initViews, so it must run after initViews.
        mProjectionLocalChildVideoAdapter.setOnItemClickListener(onItemClickListener);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick1(int pos, Object obj, View view) {
            mItemClickLocalVideo = (LocalVideo) obj;
            if (mItemClickLocalVideo != null) {
                // Looks up the boom menu inside the tapped item's own view, so every item's menu
                // reports to the single shared mOnBoomListener.
                final BoomMenuButtons bmb2 = view.findViewById(R.id.bmb2);
                bmb2.setOnBoomListener(mOnBoomListener);
                bmb2.boom();
            }
        }
    };

    OnBoomListener mOnBoomListener = new OnBoomListener() {
        @Override
        public void onClicked(int index, BoomButton boomButton) {
            // Index 0 casts; any other index opens the file in an external app, with the MIME type
            // fixed to "video/mp4" rather than the video's own type.
            if(index == 0) {
                if(ProjectionScreenManage.get().isAddDevice()){
                    ProjectionScreenManage.get().play(mItemClickLocalVideo.getDisplayName(), mItemClickLocalVideo.getPath(), mItemClickLocalVideo.getMimeType());
                    ToastUtils.showToast("投屏中...");
                    // Opens a success screen as soon as play has been requested.
                    SuccessActivity.start(getActivity(),"投屏成功");
                }else{
                    ToastUtils.showToast("请先连接电视设备");
                    // Builds a new dialog on each cast attempt without a device; only the latest
                    // is kept for onDestroy.
                    mProjectionScreenDeviceDialog = null;
                    mProjectionScreenDeviceDialog = new ProjectionScreenDeviceDialog(getActivity());
                    mProjectionScreenDeviceDialog.setOnSelectDeviceListener(onSelectDeviceListener);
                    mProjectionScreenDeviceDialog.show();
                }
            }else{
                IntentUtils.openExternalFile(mItemClickLocalVideo.getPath(),"video/mp4",getActivity());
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

    ProjectionScreenDeviceDialog.OnSelectDeviceListener onSelectDeviceListener = new ProjectionScreenDeviceDialog.OnSelectDeviceListener() {
        @Override
        public void selectDevice(Device device) {
            // Replays the index-0 branch with a null button, which that branch never reads; if
            // isAddDevice is still false, it shows another dialog.
            mOnBoomListener.onClicked(0,null);
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses the device dialog before the window is torn down, so the dialog is not left
        // attached to a destroyed activity.
        if (mProjectionScreenDeviceDialog != null) {
            mProjectionScreenDeviceDialog.dismiss();
        }
        super.onDestroy();
        mProjectionScreenDeviceDialog = null;
    }
}
