/*
 * Lists every image in the folder of the image passed in the intent and casts a tapped image to a
 * TV through ProjectionScreenManage. The intent's HDLocalImage only supplies the folder: the path
 * of its first child image gives the toolbar title and the folder whose full image list is then
 * read from the database. A tap plays the image if a device is already added. Otherwise it opens a
 * device picker and remembers the image in mClickHDLocalImage, so the picker's callback can play
 * it once a device is chosen.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrifen.switcher.R;
import com.renrifen.switcher.adapter.ProjectionLocalChildImageAdapterHd;
import com.renrifen.switcher.databinding.ActivityHdLocalImageBinding;
import com.renrifen.switcher.db.HDDBManage;
import com.renrifen.switcher.dialogs.HDProjectionScreenDeviceDialog;
import com.renrifen.switcher.entity.HDLocalImage;
import com.renrifen.switcher.utils.SDCardUtils;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.projection.ProjectionScreenManage;

import java.io.File;
import java.util.List;

import org.teleal.cling.model.meta.Device;

/**
 * 本地投屏-相册图片-列表
 */
public class HDProjectionLocalImageActivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdLocalImageBinding> {

    /**
     * Extra key for the Parcelable HDLocalImage that start puts and initUiViews reads.
     */
    private static final String LOCAL_IMAGE_LIST = "local_image_list";

    public static void start(Activity mContext, HDLocalImage mHDLocalImage) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, HDProjectionLocalImageActivity.class);
        mIntent.putExtra(LOCAL_IMAGE_LIST, mHDLocalImage);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_hd_local_image;
    }

    private List<HDLocalImage> childImages;

    @Override
    public void initUiViews() {
        setHdViewModel(new BaseViewModel());
        // Requires the extra to be present with at least one child image, since the first child's
        // path is read both here and in getAllImages.
        HDLocalImage mHDRecentFile = getIntent().getParcelableExtra(LOCAL_IMAGE_LIST);
        // Refresh and load-more are off because the whole folder is loaded in one pass.
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        childImages = mHDRecentFile.getChildImages();
        setHdHdToolBarTitle(SDCardUtils.getSDCardFolderName(new File(childImages.get(0).getPath()).getParent()));
        getAllImages();
        showHdBanner(getBinding().linearFooterContent);
    }

    @Override
    public void initUiData() {

    }

    private ProjectionLocalChildImageAdapterHd mProjectionLocalChildImageAdapter;

    private void getAllImages() {
        // childImages still holds the intent's list here; it is then replaced by the database list
        // for the same folder, so the adapter shows every image there, not only those passed in.
        String path = childImages.get(0).getPath();
        String folderPath = new File(path).getParent();
        childImages = HDDBManage.getDBManage(getApplication()).getFolderAllImageList(folderPath);
        mProjectionLocalChildImageAdapter = new ProjectionLocalChildImageAdapterHd();
        mProjectionLocalChildImageAdapter.setData(childImages);
        getBinding().mListView.setAdapter(mProjectionLocalChildImageAdapter);
    }

    private HDProjectionScreenDeviceDialog mHDProjectionScreenDeviceDialog = null;

    @Override
    public void setUiListener() {
        getBinding().mListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Image from the last tap, shared between the click handler and the device-picker callback.
     */
    HDLocalImage mClickHDLocalImage = null;

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mClickHDLocalImage = mProjectionLocalChildImageAdapter.getItem(position);
            if (null == mClickHDLocalImage) {
                return;
            }
            // With no device added, the tap only shows a toast and a fresh picker; the old
            // reference is dropped, so onDestroy dismisses only the latest dialog.
            if (ProjectionScreenManage.get().isAddDevice()) {
                ProjectionScreenManage.get().play(mClickHDLocalImage.getDisplayName(),
                        mClickHDLocalImage.getPath(), mClickHDLocalImage.getMimeType());
                ToastUtils.showToast("投屏中...");
            } else {
                ToastUtils.showToast("请先连接电视设备");
                mHDProjectionScreenDeviceDialog = null;
                mHDProjectionScreenDeviceDialog = new HDProjectionScreenDeviceDialog(getActivity());
                mHDProjectionScreenDeviceDialog.setOnSelectDeviceListener(onSelectDeviceListener);
                mHDProjectionScreenDeviceDialog.show();
            }
        }
    };

    HDProjectionScreenDeviceDialog.OnSelectDeviceListener onSelectDeviceListener = new HDProjectionScreenDeviceDialog.OnSelectDeviceListener() {
        @Override
        public void selectDevice(Device device) {
            // Plays the image remembered from the tap; the chosen device is not passed to play.
            ProjectionScreenManage.get().play(mClickHDLocalImage.getDisplayName(),
                    mClickHDLocalImage.getPath(), mClickHDLocalImage.getMimeType());
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses the picker if one was shown, so it does not outlive the activity, and clears
        // the reference after super.onDestroy.
        if (mHDProjectionScreenDeviceDialog != null) {
            mHDProjectionScreenDeviceDialog.dismiss();
        }
        super.onDestroy();
        mHDProjectionScreenDeviceDialog = null;
    }
}
