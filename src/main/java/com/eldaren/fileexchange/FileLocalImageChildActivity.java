/*
 * Shows the images of one folder picked on the folder list and lets the user select or unselect
 * them all at once. The image list and every selection flag live in the ResourseManage singleton.
 * The folder screen stores the list before starting this one, and initViews reads it and titles
 * the toolbar from the folder path. The right toolbar button flips the folder's group flag
 * together with each image's state, and leaving the screen, by toolbar or hardware back, writes
 * the group flag again from the images' current state.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.cydadex.library.base.MTitleBaseActivity;
import com.eldaren.fileexchange.adapter.LocalChildImageAdapter;
import com.eldaren.fileexchange.databinding.SwActivityLocalImageBinding;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.FileLocalImageChildViewModel;

import java.io.File;
import java.util.List;

public class FileLocalImageChildActivity extends MTitleBaseActivity<FileLocalImageChildViewModel, SwActivityLocalImageBinding> {

    private static final String LOCAL_IMAGE_LIST = "local_image_list";
    private List<LocalImage> childImages;

    /**
     * The folder's position travels as the extra "key1"; initViews reads it back with 0 as
     * default, and it keys this folder's entry in the group selection map.
     */
    public static void start(Activity activity, int position) {
        Intent intent = new Intent();
        intent.setClass(activity, FileLocalImageChildActivity.class);
        intent.putExtra("key1", position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sw_activity_local_image;
    }

    private int groupPosition = 0;

    @Override
    public void initViews() {
        addRigthText("全选");
        setViewModel(new FileLocalImageChildViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        groupPosition = getIntent().getIntExtra("key1", 0);
        // The caller stores a non-empty list here before starting, because the title is derived
        // from element 0. A screen recreated after its process was ended finds none, and goes back.
        childImages = ResourseManage.getInstance().getChildImages();
        if (childImages == null || childImages.isEmpty()) {
            finish();
            return;
        }
        // The title is taken from the folder that holds the images
        String parentFolder = new File(childImages.get(0).getPath()).getParent();
        // Keeps the text after the last slash, so "/storage/emulated/0/DCIM/Camera" gives
        // "Camera"; a path with no slash gives index 0 and so the whole string.
        String folderName = parentFolder.substring(parentFolder.lastIndexOf("/") + 1);
        // Known folders need an exact match of the full path, so a trailing slash or another
        // storage volume falls through to the later checks; Camera and Screenshots are matched as
        // subfolders of DCIM.
        if (parentFolder.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
            setToolBarTitle("下载");
        } else if (parentFolder.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())) {
            setToolBarTitle("相册");
        } else if (parentFolder.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera")) {
            setToolBarTitle("相机");
        } else if (parentFolder.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Screenshots")) {
            setToolBarTitle("截图");
        } else if (folderName.equals("WeiXin")) {
            setToolBarTitle("微信");
        } else {
            setToolBarTitle(folderName);
        }
        getAllImages();
        showBanner(getBinding().linearFooterContent);
    }

    @Override
    public void initData() {

    }

    LocalChildImageAdapter mLocalChildImageAdapter;

    private void getAllImages() {
        mLocalChildImageAdapter = new LocalChildImageAdapter();
        mLocalChildImageAdapter.setData(childImages);
        getBinding().mListView.setAdapter(mLocalChildImageAdapter);
    }

    private View.OnClickListener mRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A toggle: when the folder is flagged as fully selected, its images are unselected
            // and the flag cleared, otherwise all are selected and the flag set; the grid is then
            // redrawn so the adapter shows the new states.
            if (ResourseManage.getInstance().isGroupImageSelect(groupPosition)) {
                ResourseManage.getInstance().unselectImage(childImages);
                ResourseManage.getInstance().setGroupImageSelectMap(groupPosition, false);
            } else {
                ResourseManage.getInstance().selectImage(childImages);
                ResourseManage.getInstance().setGroupImageSelectMap(groupPosition, true);
            }
            ResourseManage.getInstance().change(FileTypeEnum.image);
            mLocalChildImageAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void setListener() {
        getRightView(0).setOnClickListener(mRightClickListener);
    }

    @Override
    public void onBackClick() {
        // Per-image taps made in the grid can change the selection, so the folder flag is
        // recomputed from the images before the screen closes.
        ResourseManage.getInstance().setGroupImageSelectMap(groupPosition, ResourseManage.getInstance().getContainsSelectImageState(childImages));
        super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        // Routes hardware back through the same flag update.
        onBackClick();
    }


}
