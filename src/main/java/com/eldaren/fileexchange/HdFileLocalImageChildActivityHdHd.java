/*
 * Lists the images of one folder picked on the image list screen and lets the user select or clear
 * all of them at once. The images come from HdResourseManage, where the list screen stores them
 * just before starting this one, and the folder's index arrives as the "key1" extra. Selection is
 * kept in HdResourseManage both per image and per group index. The header button toggles both
 * together, and going back writes the group flag again from the images' current state.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.eldaren.fileexchange.adapter.HdLocalChildImageAdapterHd;
import com.eldaren.fileexchange.databinding.SwHdActivityLocalImageBinding;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.HdFileLocalImageChildBaseViewModel;

import java.io.File;
import java.util.List;

public class HdFileLocalImageChildActivityHdHd extends MHdTitleHdBaseActivity<HdFileLocalImageChildBaseViewModel, SwHdActivityLocalImageBinding> {
    private static final String LOCAL_IMAGE_LIST="local_image_list";
    private HdLocalChildImageAdapterHd mHdLocalChildImageAdapter;
    /**
     * Shared list taken from HdResourseManage; the adapter shows this same list, and the select
     * actions work on it.
     */
    private List<HdLocalImage> childImages;
    /**
     * Folder index on the list screen, used as the key of the group selection flag.
     */
    private int groupPosition=0;

    public static void start(Activity activity, int groupPosition){
        Intent intent=new Intent();
        intent.setClass(activity, HdFileLocalImageChildActivityHdHd.class);
        intent.putExtra("key1",groupPosition);
        activity.startActivity(intent);
    }
    @Override
    public int getUiLayoutId() {
        return R.layout.sw_hd_activity_local_image;
    }

    @Override
    public void initUiViews() {
        addHdRightText("全选");
        setHdViewModel( new HdFileLocalImageChildBaseViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);
        groupPosition=getIntent().getIntExtra("key1",0);
        childImages=HdResourseManage.getInstance().getHdChildImages()   ;
        // The list screen only opens this one for non-empty groups. A screen recreated after its
        // process was ended finds no list, and goes back to the folder list.
        if (childImages == null || childImages.isEmpty()) {
            finish();
            return;
        }
        // The title comes from the folder of the first image only.
        String firstItemPath = childImages.get(0).getPath();
        File parentFile = new File(firstItemPath);
        String parentPath = parentFile.getParent();
        // Text after the last "/". For ".../Pictures/WeiXin/a.jpg" the parent is
        // ".../Pictures/WeiXin", which matches none of the system folders, so lastPathName is
        // "WeiXin" and the title becomes 微信.
        String lastPathName = parentPath.substring(parentPath.lastIndexOf("/") + 1);
        String downloadPath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        String started=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        String camera=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/Camera";
        String screenshots=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/Screenshots";
        // Exact path matches only: an image directly in Download gets 下载, but one in a subfolder
        // of Download falls through to that subfolder's name.
        if (parentPath.equals(downloadPath)) {
            setHdHdToolBarTitle("下载");
        } else if (parentPath.equals(started)) {
            setHdHdToolBarTitle("相册");
        }else if (parentPath.equals(camera)) {
            setHdHdToolBarTitle("相机");
        }  else if (parentPath.equals(screenshots)) {
            setHdHdToolBarTitle("截图");
        } else if(lastPathName.equals("WeiXin")){
            setHdHdToolBarTitle("微信");
        }else{
            setHdHdToolBarTitle( lastPathName);
        }
        getAllImages();
        showHdBanner(getBinding().linearFooterContent);
    }
    private void getAllImages(){
        mHdLocalChildImageAdapter = new HdLocalChildImageAdapterHd();
        mHdLocalChildImageAdapter.setData(childImages);
        getBinding().mListView.setAdapter(mHdLocalChildImageAdapter);
    }
    @Override
    public void setUiListener() {
        getHdRightView(0).setOnClickListener( mHdRightClickListener);
    }

    private View.OnClickListener mHdRightClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Toggle driven by the group flag: a selected group has all its images cleared and its
            // flag set false, and any other group has all its images selected and its flag set
            // true.
            if(HdResourseManage.getInstance().isGroupImageSelect(groupPosition)){
                HdResourseManage.getInstance().unHdselectImage(childImages);
                HdResourseManage.getInstance().setGroupImageSelectMap(groupPosition,false);

            }else{
                HdResourseManage.getInstance().selectHdImage(childImages);
                HdResourseManage.getInstance().setGroupImageSelectMap(groupPosition,true);

            }
            // Reports the image selection change through HdResourseManage, then redraws the rows
            // so their selected state shows.
            HdResourseManage.getInstance().change(FileTypeEnum.image);
            mHdLocalChildImageAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onHdBackClick() {
        // Before leaving, the group flag is recomputed from the images themselves, so it also
        // follows selection changes made since the last toggle.
        boolean isContainsSelect= HdResourseManage.getInstance().getHdContainsSelectImageState(childImages);
        HdResourseManage.getInstance().setGroupImageSelectMap(groupPosition,isContainsSelect);
        super.onHdBackClick();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path, so the flag is updated on either way out.
        onHdBackClick();
    }

    @Override
    public void initUiData() {

    }
}
