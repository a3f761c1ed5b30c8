/*
 * Lists every image in the folder of a chosen LocalImage and casts a tapped image to a connected
 * TV through ProjectionScreenManage. The calling screen passes the LocalImage as a parcelable
 * extra. initViews uses its first child image only to find the folder, then reloads that folder's
 * full image list from DBManage into the list adapter. A tap stores the image in mClickLocalImage
 * and either casts at once or opens a device dialog whose selection callback casts that same
 * stored image.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrifen.switcher.R;
import com.renrifen.switcher.adapter.ProjectionLocalChildImageAdapter;
import com.renrifen.switcher.databinding.ActivityLocalImageBinding;
import com.renrifen.switcher.db.DBManage;
import com.renrifen.switcher.dialogs.ProjectionScreenDeviceDialog;
import com.renrifen.switcher.entity.LocalImage;
import com.renrifen.switcher.utils.SDCardUtils;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.projection.ProjectionScreenManage;

import java.io.File;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class ProjectionLocalImageActivity extends MTitleBaseActivity<ViewModel, ActivityLocalImageBinding> {

    private ProjectionLocalChildImageAdapter mProjectionLocalChildImageAdapter;
    private List<LocalImage> childImages;
    /**
     * Intent extra key used by both start and initViews, so the parcelable written in one is read
     * back in the other.
     */
    private static final String LOCAL_IMAGE_LIST = "local_image_list";
    private ProjectionScreenDeviceDialog mProjectionScreenDeviceDialog = null;
    public static void start(Activity activity, LocalImage localImage) {
        Intent intent = new Intent();
        intent.setClass(activity, ProjectionLocalImageActivity.class);
        intent.putExtra(LOCAL_IMAGE_LIST,localImage);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_image;
    }

    @Override
    public void initViews() {
        setViewModel(new ViewModel());
        LocalImage localImage = getIntent().getParcelableExtra(LOCAL_IMAGE_LIST);
        // Refresh and load-more are both off because the list is filled once from the database
        // below.
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        // Expects at least one child image, because the first one's parent directory decides both
        // the title and which folder is queried.
        childImages = localImage.getChildImages();
        File file = new File(childImages.get(0).getPath());
        String folderName = SDCardUtils.getSDCardFolderName(file.getParent());
        setToolBarTitle(folderName);
        // Must run after childImages is set, since it reads the first entry to find the folder.
        getAllImages();
        showBanner(getBinding().linearFooterContent);

    }

    private void getAllImages(){
        File file = new File(childImages.get(0).getPath());
        String absolutePath = file.getParent();
        // Replaces the passed-in list with every image the database holds for that directory; for
        // example, an entry at /sdcard/DCIM/Camera/a.jpg queries "/sdcard/DCIM/Camera".
        childImages = DBManage.getDBManage(getApplication()).getFolderAllImageList(absolutePath);
        mProjectionLocalChildImageAdapter = new ProjectionLocalChildImageAdapter();
        mProjectionLocalChildImageAdapter.setData(childImages);
        getBinding().mListView.setAdapter(mProjectionLocalChildImageAdapter);
    }
    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        getBinding().mListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Shared with onSelectDeviceListener, so a device picked later casts the image that was tapped
     * before the dialog opened.
     */
    LocalImage mClickLocalImage = null;
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mClickLocalImage = (LocalImage) mProjectionLocalChildImageAdapter.getItem(position);
            if (mClickLocalImage != null) {
                // With a device already added, casts straight away using the image's name, path
                // and MIME type; otherwise it asks the user to connect a TV and opens the device
                // picker.
                if(ProjectionScreenManage.get().isAddDevice()){
                    ProjectionScreenManage.get().play(mClickLocalImage.getDisplayName(),mClickLocalImage.getPath(),mClickLocalImage.getMimeType());
                    ToastUtils.showToast("投屏中...");
                }else{
                    ToastUtils.showToast("请先连接电视设备");
                    // Builds a fresh dialog on each such tap; the field keeps only the latest one
                    // so onDestroy can dismiss it.
                    mProjectionScreenDeviceDialog = null;
                    mProjectionScreenDeviceDialog = new ProjectionScreenDeviceDialog(getActivity());
                    mProjectionScreenDeviceDialog.setOnSelectDeviceListener(onSelectDeviceListener);
                    mProjectionScreenDeviceDialog.show();
                }
            }
        }
    };
    ProjectionScreenDeviceDialog.OnSelectDeviceListener onSelectDeviceListener = new ProjectionScreenDeviceDialog.OnSelectDeviceListener() {
        @Override
        public void selectDevice(Device device) {
            ProjectionScreenManage.get().play(mClickLocalImage.getDisplayName(),mClickLocalImage.getPath(),mClickLocalImage.getMimeType());
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses any open device dialog before the activity's window goes away, so the dialog
        // does not outlive the activity.
        if (mProjectionScreenDeviceDialog != null) {
            mProjectionScreenDeviceDialog.dismiss();
        }
        super.onDestroy();
        mProjectionScreenDeviceDialog = null;
    }
}
