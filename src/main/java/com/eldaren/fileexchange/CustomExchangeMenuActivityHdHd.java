/*
 * Lets the user build a custom set of files to move, grouped as images, videos, music and other
 * files. Selections live in the shared ResourseCustomManage singleton: the category tiles open a
 * tab screen that adds to it, and file picker results are sorted into it by extension in
 * onActivityResult. Each change triggers onSelectChangeListener, which rewrites the counts, total
 * size and thumbnails on screen. The toolbar's right-hand icon then opens the QR code send page,
 * but only when the total shown is not zero.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.fendetra.dfileselector.activity.DefaultSelectorActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.image.ImageLoader;
import com.landerex.lib.media.MediaUtils;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityCustomExchangeBinding;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.io.File;
import java.util.ArrayList;

public class CustomExchangeMenuActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityCustomExchangeBinding> {
    /**
     * Preference key that records whether the same-network hint has been acknowledged; once it is
     * true, tapping next skips the dialog.
     */
    private final String SWITCH_HINT="switch_hint";
    public static void start(Context context){
        Intent intent=new Intent();
        intent.setClass(context, CustomExchangeMenuActivityHdHd.class);
        context.startActivity(intent);
    }

    /**
     * Bound to the toolbar's right-hand image in setUiListener. It reads the total from the text
     * of textTotalNum rather than from the manager, so it relies on onChange having written that
     * text; "0" shows a toast instead of moving on.
     */
    private View.OnClickListener mNextClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!getBinding().textTotalNum.getText().toString().equals("0")){
                //下一步跳转到二维码页面
                boolean issb = PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT,false);
                // On the first use the flag is false, so the dialog appears; setCancelable(false)
                // leaves its single button as the only way out, and that button both saves the
                // flag and opens the QR page.
                if(issb){
                    HdSendQRCodeCreateActivityHdHd.start(getActivity(),0,4);
                }else{
                    new AlertDialog.Builder(getActivity())
                            .setMessage("请确保发送设备和接收设备在同一网络中")
                            .setCancelable(false)
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT,true);
                                    HdSendQRCodeCreateActivityHdHd.start(getActivity(),0,4);
                                }
                            })
                            .show();
                }
            }else{
                ToastUtils.showToast("请选择要迁移的文件!");
            }


        }
    };
    @Override
    public void initUiData() {
        showHdBanner(getBinding().linearAd);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_custom_exchange;
    }

    @Override
    protected void initUiViews() {
        // A new BaseViewModel is created here and handed to the base class through setHdViewModel.
        BaseViewModel baseViewModel=new BaseViewModel();
        // This becomes right-hand view 0, which setUiListener wires to mNextClickListener.
        addHdRightImage(R.mipmap.hdic_to_switch);
        // Prepares the singleton's resource lists before any selection; the tab screens work on
        // the same instance, so what they select is reported back here through the change
        // listener.
        ResourseCustomManage.getInstance().initAllResourseList();
        setHdViewModel(baseViewModel);
        setHdHdToolBarTitle("自定义选择");

    }

    /**
     * One listener for the four category tiles and the add button, dispatched by view id. Tile
     * indices are image 0, video 1, music 2, other 3, so music and video do not follow the order
     * of the branches.
     */
    private View.OnClickListener mHdBtnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(view.getId()==R.id.layoutImage){
                HdExchangeCustomTabActivityHdHd.start(getActivity(),0);
            }else if(view.getId()==R.id.layoutMusic){
                HdExchangeCustomTabActivityHdHd.start(getActivity(),2);
            }else if(view.getId()==R.id.layoutVideo){
                HdExchangeCustomTabActivityHdHd.start(getActivity(),1);
            }else if(view.getId()==R.id.layoutOther){
                HdExchangeCustomTabActivityHdHd.start(getActivity(),3);
            }else if(view.getId()==R.id.btnAdd){
                // Without all-files access the picker cannot browse storage, so a confirm popup
                // comes first. Only the confirm button opens the permission screen; cancel has a
                // null listener, and after granting, the user must tap add again to reach the
                // picker.
                if (!FileUtils.isAppExternalStorageManager()) {
                    new XPopup.Builder(getActivity())
                            .hasNavigationBar(false)
                            .asConfirm("", "因系统限制，要查看本机文件需要授予文件管理权限？", "取消", "开启",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            FileUtils.intentExternalStorageManager(getActivity(), 0);
                                        }
                                    }, null, false)
                            .show();
                }else{
                    DefaultSelectorActivity.startActivityForResult(getActivity(),false, true, 100);
                }
            }
        }
    };

    /**
     * Called by the manager when a selection changes. It ignores fileType and recomputes every
     * count and size from the full lists, so the screen always matches the manager's current
     * state.
     */
    ResourseCustomManage.OnSelectChangeListener onSelectChangeListener=new ResourseCustomManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileType) {
            int videoNum=ResourseCustomManage.getInstance().getSelectVideoLists().size();
            int imgNum=ResourseCustomManage.getInstance().getSelectImageLists().size();
            getBinding().textPicNum.setText(imgNum+"");
            getBinding().textOtherNum.setText(ResourseCustomManage.getInstance().getSelectOtherLists().size()+"");
            getBinding().textMusicNum.setText(ResourseCustomManage.getInstance().getSelectMusicLists().size()+"");
            getBinding().textVideoNum.setText(videoNum+"");
            if(videoNum>0){
                // The cast requires the thumbnail's parent to be a FrameLayout. On the first
                // selection the view is stretched to -1 (MATCH_PARENT) both ways; the width check
                // skips setLayoutParams and its relayout on later changes.
                FrameLayout.LayoutParams  frameLayoutParams=(FrameLayout.LayoutParams)getBinding().imageVideo.getLayoutParams();
                if(frameLayoutParams.width!=-1) {
                    frameLayoutParams.width = -1;
                    frameLayoutParams.height = -1;
                    getBinding().imageVideo.setLayoutParams(frameLayoutParams);
                }
                // The thumbnail is always the first selected video; size() > 0 above guarantees
                // get(0) exists.
                ImageLoader.displayImage(getBinding().imageVideo,ResourseCustomManage.getInstance().getSelectVideoLists().get(0).getPath());
            }
            if(imgNum>0){
                FrameLayout.LayoutParams  frameLayoutParams=(FrameLayout.LayoutParams)getBinding().imageImage.getLayoutParams();
                if(frameLayoutParams.width!=-1) {
                    frameLayoutParams.width = -1;
                    frameLayoutParams.height = -1;
                    getBinding().imageImage.setLayoutParams(frameLayoutParams);
                }
                ImageLoader.displayImage(getBinding().imageImage,ResourseCustomManage.getInstance().getSelectImageLists().get(0).getPath());
            }

            // Example: 2 music, 1 video, 3 images and 0 other files give a total of 6, which is
            // the text mNextClickListener later compares with "0".
            int totalnum= ResourseCustomManage.getInstance().getSelectMusicLists().size()+ResourseCustomManage.getInstance().getSelectVideoLists().size()+ResourseCustomManage.getInstance().getSelectImageLists().size()+ResourseCustomManage.getInstance().getSelectOtherLists().size();
            getBinding().textTotalNum.setText(totalnum+"");
            // Sizes are summed as long byte counts, so large video selections do not overflow int,
            // and renderFileSize turns the sum into readable text.
            long filesize =ResourseCustomManage.getInstance().getSelectMusicSize()+ResourseCustomManage.getInstance().getSelectVideoSize()+ResourseCustomManage.getInstance().getSelectImageSize()+ResourseCustomManage.getInstance().getSelectOtherSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(filesize));
        }
    };

    @Override
    protected void setUiListener() {
        // Registered here and removed in onDestroy, so the long-lived singleton does not keep
        // calling into this activity after it is gone.
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
        getBinding().btnAdd.setOnClickListener(mHdBtnClickListener);
        getBinding().layoutImage.setOnClickListener(mHdBtnClickListener);
        getBinding().layoutMusic.setOnClickListener(mHdBtnClickListener);
        getBinding().layoutVideo.setOnClickListener(mHdBtnClickListener);
        getBinding().layoutOther.setOnClickListener(mHdBtnClickListener);
        getHdRightView(0).setOnClickListener(mNextClickListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 255 and RESULT_OK are handled; a null path list is
        // ignored.
        if (requestCode == 255 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> tempPaths = DefaultSelectorActivity.getDataFromIntent(data);
            if (tempPaths != null) {
                for (int i = 0; i < tempPaths.size(); i++) {
                    String tempPath = tempPaths.get(i);
                    File file = new File(tempPath);
                    // The lowercased name drives the extension checks, so "Photo.JPG" becomes
                    // "photo.jpg" and takes the image branch; the lowercased form is also stored
                    // as the display name.
                    String tempfile = file.getName().toLowerCase();
                    // The branches are tested in order: mp3 as music, mp4 as video, jpg, png or
                    // jpeg as image, and anything else as other.
                    if(tempfile.endsWith("mp3")){
                          HdLocalMusic hdLocalMusic=new HdLocalMusic();
                          hdLocalMusic.setSize(file.length());
                          hdLocalMusic.setPath(file.getPath());
                          // Duration is read from the media file itself via MediaUtils, since only
                          // a path comes back from the picker.
                          hdLocalMusic.setDuration(MediaUtils.getMediaDuration(file.getPath()));
                          hdLocalMusic.setSong(tempfile);
                          // No tags are read, so song and singer both hold the lowercased file
                          // name.
                          hdLocalMusic.setSinger(tempfile);
                          ResourseCustomManage.getInstance().addMusic(hdLocalMusic);
                    }else if(tempfile.endsWith("mp4")){
                          HdLocalVideo hdLocalVideo=new HdLocalVideo();
                          hdLocalVideo.setSize(file.length());
                          hdLocalVideo.setPath(file.getPath());
                          hdLocalVideo.setDuration(MediaUtils.getMediaDuration(file.getPath()));
                          hdLocalVideo.setDisplayName(tempfile);
                          ResourseCustomManage.getInstance().addVideo(hdLocalVideo);
                    }else if(tempfile.endsWith("jpg") || tempfile.endsWith("png") || tempfile.endsWith("jpeg"))  {
                        HdLocalImage hdLocalImage=new HdLocalImage();
                        hdLocalImage.setSize(file.length());
                        hdLocalImage.setPath(file.getPath());
                        // Images have no playback length, so their duration is fixed at 0.
                        hdLocalImage.setDuration(0L);
                        hdLocalImage.setDisplayName(tempfile);
                        ResourseCustomManage.getInstance().addImage(hdLocalImage);
                    }else{
                        // Other files are kept only when parseFormat returns a non-empty type,
                        // which becomes the MIME type; otherwise the path is skipped and no entry
                        // is added.
                        String ftype =FileUtils.parseFormat(tempfile);
                        if(!TextUtils.isEmpty(ftype)) {
                            LocalOther localOther=new LocalOther();
                            localOther.setMimeType(ftype);
                            localOther.setName(tempfile);
                            localOther.setPath(file.getPath());
                            localOther.setSize(file.length());
                            ResourseCustomManage.getInstance().addOther(localOther);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same listener instance that was added in setUiListener; removal matches
        // on that reference.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }
}
