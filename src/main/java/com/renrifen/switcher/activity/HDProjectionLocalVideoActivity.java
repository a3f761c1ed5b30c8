/*
 * Shows the videos of one local folder in a two-column grid and lets the user cast a tapped video
 * to a connected TV or open it in another app. The folder arrives as an HDLocalVideo parcel sent
 * by start(). initUiViews reads its child videos, names the toolbar after their parent folder and
 * fills the adapter. A tap stores the item in mItemClickHDLocalVideo and opens that item's boom
 * menu, and the boom listener later reads that field, so a tap must come before any menu click.
 * With no device connected, a device dialog appears, and choosing a device runs the cast branch
 * again.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renrifen.switcher.R;
import com.renrifen.switcher.adapter.ProjectionLocalChildVideoAdapter;
import com.renrifen.switcher.databinding.ActivityHdLocalVideoBinding;
import com.renrifen.switcher.dialogs.HDProjectionScreenDeviceDialog;
import com.renrifen.switcher.entity.HDLocalVideo;
import com.renrifen.switcher.views.SpaceItemDecoration;
import com.nightonke.boommenus.BoomButtons.BoomButton;
import com.nightonke.boommenus.BoomMenuButtons;
import com.nightonke.boommenus.OnBoomListener;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.interfaces.OnItemClickListener;
import com.landerex.lib.utils.DisplayUtil;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.SuccessActivityHdHd;
import com.eldaren.projection.ProjectionScreenManage;

import java.io.File;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class HDProjectionLocalVideoActivity extends MHdTitleHdBaseActivity<BaseViewModel,ActivityHdLocalVideoBinding> {

    /**
     * Intent extra key written by start() and read back in initUiViews.
     */
    private static  final  String LOCAL_VIDEO_LIST="local_video_list";
    private ProjectionLocalChildVideoAdapter mProjectionLocalChildVideoAdapter;
    public  final  int GRID_SPAN_COUNT=2;
    /**
     * Folder parcel from the launching intent. Its child list supplies both the grid rows and the
     * toolbar title.
     */
    private HDLocalVideo mHDLocalVideo=null;
    /**
     * Last tapped video, set by the item click listener and read by every boom menu action.
     */
    private HDLocalVideo mItemClickHDLocalVideo=null;
    private  HDProjectionScreenDeviceDialog mHDProjectionScreenDeviceDialog=null;
    /**
     * HDLocalVideo goes into the intent as a parcelable extra, and initUiViews reads it with
     * getParcelableExtra under the same key.
     */
    public static void start(Activity Activity, HDLocalVideo localVideo){
        Intent intent= new Intent();
        intent.setClass(Activity, HDProjectionLocalVideoActivity.class);
        intent.putExtra(LOCAL_VIDEO_LIST,localVideo);
        Activity.startActivity(intent);
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_hd_local_video;
    }

    @Override
    public void initUiViews() {
        setHdViewModel(new BaseViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        // Precondition: the activity must be started through start() with a non-null folder that
        // has at least one child video, or the following lines throw.
        mHDLocalVideo= getIntent().getParcelableExtra(LOCAL_VIDEO_LIST);
        getBinding().mListView.setLayoutManager(new StaggeredGridLayoutManager(GRID_SPAN_COUNT,StaggeredGridLayoutManager.VERTICAL));
        getBinding().mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getApplication(),10)));
        List<HDLocalVideo> childVideos=mHDLocalVideo.getChildVideos();
        // The parent of the first child's path stands for the whole folder. For example,
        // "/sdcard/Movies/a.mp4" gives folderPath "/sdcard/Movies" and folderName "Movies".
        String folderPath=new File(childVideos.get(0).getPath()).getParent();
        String folderName=folderPath.substring(folderPath.lastIndexOf("/")+1);
        // contains() tests the whole path, so a match in any ancestor folder also counts, while
        // the second test compares only the last path segment.
        if(folderPath.contains("AiRecordScreen")){
            setHdHdToolBarTitle("录屏文件夹");
        }else if(folderName.equals("WeiXin")){
            setHdHdToolBarTitle("微信");
        }else{
            setHdHdToolBarTitle(folderName);
        }
        mProjectionLocalChildVideoAdapter= new ProjectionLocalChildVideoAdapter();
        getBinding().mListView.setAdapter(mProjectionLocalChildVideoAdapter);
        mProjectionLocalChildVideoAdapter.setData(childVideos);
        mProjectionLocalChildVideoAdapter.notifyDataSetChanged();
        showHdBanner(getBinding().linearFooterContent);
    }

    @Override
    public void initUiData() {

    }

    @Override
    public void setUiListener() {
        mProjectionLocalChildVideoAdapter.setOnItemClickListener(onItemClickListener);
    }

    OnItemClickListener onItemClickListener= new OnItemClickListener() {
        @Override
        public void onItemClick1(int dataposition, Object data, View mView) {
            // Stored in a field because the boom listener receives only the button index, not the
            // item.
            mItemClickHDLocalVideo=(HDLocalVideo)data;
            if(mItemClickHDLocalVideo!=null){
                // The menu is looked up inside the tapped row's view, and the listener is attached
                // again on every tap before boom() shows it.
                BoomMenuButtons bmb = mView.findViewById(R.id.bmb2);
                bmb.setOnBoomListener(mOnBoomListener);
                bmb.boom();
            }
        }
    };


    OnBoomListener mOnBoomListener= new OnBoomListener() {
        @Override
        public void onClicked(int index, BoomButton boomButton) {
            // Index 0 casts. Every other index opens the file externally with a fixed "video/mp4"
            // type, whatever the item's own MIME type is.
            if(index==0){
                if(ProjectionScreenManage.get().isAddDevice()){
                    ProjectionScreenManage.get().play(mItemClickHDLocalVideo.getDisplayName(),mItemClickHDLocalVideo.getPath(),mItemClickHDLocalVideo.getMimeType());
                    ToastUtils.showToast("投屏中...");
                    SuccessActivityHdHd.start(getActivity(),"投屏成功");
                }else{
                    ToastUtils.showToast("请先连接电视设备");
                    // Each time, a fresh dialog replaces the previous reference, which is then
                    // only kept for dismissal in onDestroy.
                    mHDProjectionScreenDeviceDialog=null;
                    mHDProjectionScreenDeviceDialog= new HDProjectionScreenDeviceDialog(getActivity());
                    mHDProjectionScreenDeviceDialog.setOnSelectDeviceListener(onSelectDeviceListener);
                    mHDProjectionScreenDeviceDialog.show();
                }
            }else{
                IntentUtils.openExternalFile(mItemClickHDLocalVideo.getPath(),"video/mp4",getActivity());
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

    HDProjectionScreenDeviceDialog.OnSelectDeviceListener  onSelectDeviceListener= new HDProjectionScreenDeviceDialog.OnSelectDeviceListener() {
        @Override
        public void selectDevice(Device device) {
            // Runs the index-0 branch again with the last tapped video. The chosen device is not
            // passed on, so play() depends on the manager now reporting a device; if it still does
            // not, the device dialog opens again.
            mOnBoomListener.onClicked(0,null);
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses any open device dialog before super.onDestroy so its window does not outlive
        // the activity.
        if (mHDProjectionScreenDeviceDialog != null) {
            mHDProjectionScreenDeviceDialog.dismiss();
        }
        super.onDestroy();
        mHDProjectionScreenDeviceDialog=null;
    }
}
