/*
 * Menu of buttons that each launch a file-browsing or projection screen, with a banner shown in
 * linearAd from initViews. One click listener handles all fourteen buttons. It first asks the
 * hosting activity whether storage permission is granted, and if not, shows that activity's
 * permission dialog and stops. Otherwise it dispatches on the view id, passing a mode number
 * wherever one activity serves several buttons. The host must be MainThreeActivity, because the
 * listener casts getActivity() to that type.
 */
package com.renrifen.switcher.fragment;

import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.AppDownloadActivity;
import com.renrifen.switcher.activity.AppFileListActivity;
import com.renrifen.switcher.activity.AppProjectionScreenActivity;
import com.renrifen.switcher.activity.GalleryFileListActivity;
import com.renrifen.switcher.activity.HomeActivity;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.activity.MusicFileListActivity;
import com.renrifen.switcher.activity.WeiXinOrQQFileListActivity;
import com.renrifen.switcher.databinding.FragmentTwoAppManageBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.viewmodel.ViewModel;

public class TwoAPPManageFragment extends BaseFragment<ViewModel, FragmentTwoAppManageBinding> {

    public static TwoAPPManageFragment getNewFragment() {
        TwoAPPManageFragment fragmeng = new TwoAPPManageFragment();
        return fragmeng;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_two_app_manage;
    }

    @Override
    public void initViews() {
        // Passes the linearAd container from the binding to the base class's showBanner.
        showBanner(((FragmentTwoAppManageBinding) getBinding()).linearAd);
    }

    @Override
    public void setListener() {
        ((FragmentTwoAppManageBinding) getBinding()).layoutMenuImage.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).layoutMenuVideo.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).layoutMenuWord.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).layoutMenuMusic.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textVideoProjection.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textImageProjection.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textMusicProjection.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textCustomProjection.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textWeiXinFile.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textQQFile.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textAPKFile.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textDownloadFile.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textBanJia.setOnClickListener(mBtnClickListener);
        ((FragmentTwoAppManageBinding) getBinding()).textHelp.setOnClickListener(mBtnClickListener);
    }

    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast throws ClassCastException under any other host activity. A null activity
            // skips the permission check and falls through to the launches.
            final MainThreeActivity activity = (MainThreeActivity) getActivity();
            if (activity != null && !activity.isSdCardPermission()) {
                // The return below means no button does anything until the host reports storage
                // permission.
                activity.showPermissionDialog("以下功能需要获取【文件权限】，读取设备中文件进行投屏或文件传递,请开启文件权限");
                return;
            }
            final int i = view.getId();
            if (i == R.id.layoutMenuImage) {
                // One activity serves three menu rows, with modes 0, 1 and 2 sent by the image,
                // video and word rows in that order.
                GalleryFileListActivity.start(getActivity(), 0);
            } else if (i == R.id.layoutMenuVideo) {
                GalleryFileListActivity.start(getActivity(), 1);
            } else if (i == R.id.layoutMenuWord) {
                GalleryFileListActivity.start(getActivity(), 2);
            } else if (i == R.id.layoutMenuMusic) {
                // Music files have their own list activity, so no mode number is passed.
                MusicFileListActivity.start(getActivity());
            } else if (i == R.id.textVideoProjection) {//视频投屏
                // Projection modes 0, 1 and 2 are sent by the video, image and music buttons in
                // that order; the custom button below has an empty branch.
                AppProjectionScreenActivity.start(getActivity(), 0);
            } else if (i == R.id.textImageProjection) {//图片投屏
                AppProjectionScreenActivity.start(getActivity(), 1);
            } else if (i == R.id.textMusicProjection) {//音频投屏
                AppProjectionScreenActivity.start(getActivity(), 2);
            } else if (i == R.id.textCustomProjection) {//自定义投屏
                // no action
            } else if (i == R.id.textWeiXinFile) {//微信文件
                // Modes 0 and 1 here, and mode 2 from the download button below, share one list
                // activity.
                WeiXinOrQQFileListActivity.start(getActivity(), 0);
            } else if (i == R.id.textQQFile) {//QQ文件
                WeiXinOrQQFileListActivity.start(getActivity(), 1);
            } else if (i == R.id.textAPKFile) {//安装包文件
                // This check for all-files access comes on top of the storage check above. If it
                // fails, a confirm dialog offers to open the access setting with request code 0
                // and the handler returns, so AppFileListActivity starts only on a later tap once
                // access has been granted.
                if (!FileUtils.isAppExternalStorageManager()) {
                    new XPopup.Builder(getActivity())
                            .hasNavigationBar(false)
                            .asConfirm("", "因Android11系统限制，要查看本机安装包文件需要授予文件管理权限？", "取消", "开启",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            FileUtils.intentExternalStorageManager(getActivity(), 0);
                                        }
                                    }, null, false)
                            .show();
                    return;
                }
                AppFileListActivity.start(getActivity());
            } else if (i == R.id.textDownloadFile) {//下载的文件
                WeiXinOrQQFileListActivity.start(getActivity(), 2);
            } else if (i == R.id.textBanJia) {//我们搬家
                // The button bound to textBanJia starts HomeActivity, and the textHelp button
                // below starts AppDownloadActivity.
                HomeActivity.start(getActivity());
            } else if (i == R.id.textHelp) {//帮助
                AppDownloadActivity.start(getActivity());
            }
        }
    };

}
