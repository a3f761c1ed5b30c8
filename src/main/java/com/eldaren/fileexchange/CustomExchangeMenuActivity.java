/*
 * Lets the user build a custom set of files to send. Tapping one of four category tiles opens
 * ExchangeCustomTabActivity on the matching tab. The add button opens a file picker, asking for
 * all-files access first if it is missing, and the chosen paths are sorted by file extension into
 * the shared ResourseCustomManage selection. A listener registered with that singleton rewrites
 * the per-category counts, the total, the summed size and the first image and video previews on
 * every selection change. The toolbar's right image continues to SendQRCodeCreateActivity only
 * while the shown total is not "0", and the listener is removed again in onDestroy.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fendetra.dfileselector.activity.DefaultSelectorActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.image.ImageLoader;
import com.cydadex.library.media.MediaUitls;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityCustomExchangeBinding;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class CustomExchangeMenuActivity extends MTitleBaseActivity<ViewModel, ActivityCustomExchangeBinding>{

    /**
     * Preference key for the one-time same-network notice; ExchangeCustomTabActivity uses the same
     * key, so confirming the notice in either screen stops it appearing in both.
     */
    private final String SWITCH_HINT="switch_hint";

    /**
     * Handles the toolbar's right image. The gate compares the text of textTotalNum, as last
     * written by onSelectChangeListener, instead of querying the manager again.
     */
    private View.OnClickListener mNextClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!getBinding().textTotalNum.getText().toString().equals("0")){
                // On first use a non-cancelable dialog says the sending and receiving devices must
                // be on the same network. Only its button stores the flag and moves on, so the
                // user cannot get past the notice by tapping outside it.
                if(!PreferenceUtils.getPrefBoolean(CustomExchangeMenuActivity.this.getApplication(), SWITCH_HINT, false)){
                    new android.app.AlertDialog.Builder(getActivity()).setMessage("请确保发送设备和接收设备在同一网络中").setCancelable(false)
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PreferenceUtils.setPrefBoolean(CustomExchangeMenuActivity.this.getApplication(), SWITCH_HINT, true);
                                    SendQRCodeCreateActivity.start(getActivity(),0,4);
                                }
                            }).show();
                }else{
                    SendQRCodeCreateActivity.start(getActivity(),0,4);
                }
            }
            else {
                ToastUtils.showToast("请选择要迁移的文件!");
            }

        }
    };
    /**
     * Starts the screen with no extras; nothing in this class reads its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomExchangeMenuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        showBanner(getBinding().linearAd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_exchange;
    }

    @Override
    protected void initViews() {
        addRigthImage(R.mipmap.ic_to_switch);
        ResourseCustomManage.getInstance().initAllResourseList();
        ViewModel viewModel=new ViewModel();
        setViewModel(viewModel);
        setToolBarTitle("自定义选择");
    }

    @Override
    protected void setListener() {
        // One listener serves every selection change; it is unregistered in onDestroy so the
        // shared manager stops calling into this activity's binding once it is gone.
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
        getBinding().btnAdd.setOnClickListener(mBtnClickListener);
        getBinding().layoutImage.setOnClickListener(mBtnClickListener);
        getBinding().layoutMusic.setOnClickListener(mBtnClickListener);
        getBinding().layoutVideo.setOnClickListener(mBtnClickListener);
        getBinding().layoutOther.setOnClickListener(mBtnClickListener);
        getRightView(0).setOnClickListener(mNextClickListener);
    }

    private View.OnClickListener mBtnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tab indexes follow ExchangeCustomTabActivity's page order of 0 images, 1 videos,
            // 2 music, 3 other, which is why music maps to 2 and video to 1.
            int id = view.getId();
            if (id == R.id.layoutImage){
                ExchangeCustomTabActivity.start(getActivity(),0);
            }
            else if (id == R.id.layoutMusic){
                ExchangeCustomTabActivity.start(getActivity(),2);
            }
            else if (id== R.id.layoutVideo){
                ExchangeCustomTabActivity.start(getActivity(),1);
            }
            else if (id== R.id.layoutOther){
                ExchangeCustomTabActivity.start(getActivity(),3);
            }
            else if (id== R.id.btnAdd){
                // Without all-files access the picker cannot list local files, so the user is
                // first offered the system setting; choosing cancel just closes the popup.
                if (!FileUtils.isAppExternalStorageManager()){
                    new XPopup.Builder(getActivity()).hasNavigationBar(false)
                            .asConfirm("", "因系统限制，要查看本机文件需要授予文件管理权限？",
                                    "取消", "开启",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            FileUtils.intentExternalStorageManager(getActivity(),0);
                                        }
                                    }, null, false)
                            .show();
                }else{
                    DefaultSelectorActivity.startActivityForResult(getActivity(),false,true,100);
                }

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 255 and RESULT_OK is processed; any other result is left
        // to the base class alone.
        if (requestCode == 255 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = DefaultSelectorActivity.getDataFromIntent(data);
            if(result!=null){
                // Each chosen path is classified by the suffix of its lower-cased file name,
                // tested in order: mp3, then mp4, then jpg/png/jpeg, then everything else. For
                // example "Trip.MP4" becomes "trip.mp4" and is added as a video with that
                // lower-cased name as its display name.
                for(int i=0;i<result.size();i++){
                    File file =new File(result.get(i));
                    String name=file.getName().toLowerCase();
                    if (name.endsWith("mp3")){
                        LocalMusic localMusic=new LocalMusic();
                        localMusic.setSize(file.length());
                        localMusic.setPath(file.getPath());
                        // The duration is read from the media file itself; the file name fills
                        // both song and singer because no tags are parsed here.
                        localMusic.setDuration(MediaUitls.getMediaDuration(file.getPath()));
                        localMusic.setSong(name);
                        localMusic.setSinger(name);
                        ResourseCustomManage.getInstance().addMusic(localMusic);
                    }
                    else if (name.endsWith("mp4")){
                        LocalVideo localVideo=new LocalVideo();
                        localVideo.setSize(file.length());
                        localVideo.setPath(file.getPath());
                        localVideo.setDuration(MediaUitls.getMediaDuration(file.getPath()));
                        localVideo.setDisplayName(name);
                        ResourseCustomManage.getInstance().addVideo(localVideo);
                    }
                    else if (name.endsWith("jpg")||name.endsWith("png")||name.endsWith("jpeg")){
                        LocalImage localImage=new LocalImage();
                        localImage.setSize(file.length());
                        localImage.setPath(file.getPath());
                        // Images have no playback length, so the duration is fixed at 0.
                        localImage.setDuration(0);
                        localImage.setDisplayName(name);
                        ResourseCustomManage.getInstance().addImage(localImage);
                    }
                    else{
                        // For every other file the format is derived from the name. When it comes
                        // back empty the file is not added, so a type with no known format is
                        // dropped without any message.
                        String mimeType = FileUtils.parseFormat(name);
                        if (!TextUtils.isEmpty(mimeType)){
                            LocalOther localOther=new LocalOther();
                            localOther.setMimeType(mimeType);
                            localOther.setName(name);
                            localOther.setPath(file.getPath());
                            localOther.setSize(file.length());
                            ResourseCustomManage.getInstance().addOther(localOther);
                        }
                    }
                }

            }
        }

    }

    /**
     * Rebuilds the whole summary from the manager on each change, so the fte argument is not
     * needed and repeated calls give the same result.
     */
    ResourseCustomManage.OnSelectChangeListener  onSelectChangeListener =new ResourseCustomManage.OnSelectChangeListener(){
        @Override
        public void onChange(FileTypeEnum fte) {
            int videoSize=ResourseCustomManage.getInstance().getSelectVideoLists().size();
            int imageSize=ResourseCustomManage.getInstance().getSelectImageLists().size();
            getBinding().textPicNum.setText(""+imageSize);
            getBinding().textOtherNum.setText(""+ResourseCustomManage.getInstance().getSelectOtherLists().size());
            getBinding().textMusicNum.setText(""+ResourseCustomManage.getInstance().getSelectMusicLists().size());
            getBinding().textVideoNum.setText(""+videoSize);
            // The preview is switched to fill its frame once a video is selected. The width check
            // means the new layout is only requested on the first change, not on every later one.
            // The preview always shows the first selected video.
            if (videoSize>0){
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getBinding().imageVideo.getLayoutParams();
                if (layoutParams.width != WindowManager.LayoutParams.MATCH_PARENT) {
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    getBinding().imageVideo.setLayoutParams(layoutParams);
                }
                ImageLoader.displayImage(getBinding().imageVideo,ResourseCustomManage.getInstance().getSelectVideoLists().get(0).getPath());
            }
            // Same handling as the video preview, using the first selected image.
            if (imageSize>0){
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getBinding().imageImage.getLayoutParams();
                if (layoutParams.width != WindowManager.LayoutParams.MATCH_PARENT) {
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    getBinding().imageImage.setLayoutParams(layoutParams);
                }
                ImageLoader.displayImage(getBinding().imageImage,ResourseCustomManage.getInstance().getSelectImageLists().get(0).getPath());
            }
            // Example: 3 images, 1 video, 0 music and 2 other files give a total of 6. That text
            // is what mNextClickListener compares with "0".
            int totalSize = ResourseCustomManage.getInstance().getSelectMusicLists().size()+
                    ResourseCustomManage.getInstance().getSelectVideoLists().size()+
                    ResourseCustomManage.getInstance().getSelectImageLists().size()+
                    ResourseCustomManage.getInstance().getSelectOtherLists().size();
            getBinding().textTotalNum.setText(""+totalSize);
            // Sizes are summed as a long so totals above the int range (about 2 GB) do not
            // overflow, and are then formatted for display.
            long fileSize=ResourseCustomManage.getInstance().getSelectMusicSize()+
                    ResourseCustomManage.getInstance().getSelectVideoSize()+
                    ResourseCustomManage.getInstance().getSelectImageSize()+
                    ResourseCustomManage.getInstance().getSelectOtherSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(fileSize));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setListener.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

}
