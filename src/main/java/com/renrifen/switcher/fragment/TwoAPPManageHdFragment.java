/*
 * Shows a menu of file-browsing and projection entries under a banner ad, and sends every tap
 * through one shared click listener to the matching activity. setUiListener attaches each menu
 * view to mBtnClickListener. The listener first checks the host's storage permission and stops
 * with a dialog when it is missing, then dispatches on the view id. Several entries open the same
 * activity and differ only in the int passed to start; the three gallery entries, for example,
 * pass 0, 1 and 2. The APK entry adds a second check for all-files access before it opens its
 * list.
 */
package com.renrifen.switcher.fragment;

import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.HDAppDownloadActivity;
import com.renrifen.switcher.activity.HDAppFileListActivity;
import com.renrifen.switcher.activity.HDAppProjectionScreenActivity;
import com.renrifen.switcher.activity.HDGalleryFileListActivity;
import com.renrifen.switcher.activity.HDHomeActivity;
import com.renrifen.switcher.activity.HDMusicFileListActivity;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.activity.WeiXinOrQQFileListActivity;
import com.renrifen.switcher.databinding.FragmentTwoAppManageBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.viewmodel.BaseViewModel;

public class TwoAPPManageHdFragment extends BaseHdFragment<BaseViewModel, FragmentTwoAppManageBinding> {

    /**
     * Takes no arguments, and each call returns a fresh instance with nothing to configure.
     */
    public static TwoAPPManageHdFragment getNewFragment() {
        return new TwoAPPManageHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.fragment_two_app_manage;
    }

    @Override
    public void initUiViews() {
        // Hands the linearAd container to the base class's banner helper while the views are being
        // set up.
        showHdBanner(getBinding().linearAd);
    }

    @Override
    public void setUiListener() {
        // Every menu view shares mBtnClickListener, so a new entry needs both a line here and a
        // matching id branch in onClick.
        getBinding().layoutMenuImage.setOnClickListener(mBtnClickListener);
        getBinding().layoutMenuVideo.setOnClickListener(mBtnClickListener);
        getBinding().layoutMenuWord.setOnClickListener(mBtnClickListener);
        getBinding().layoutMenuMusic.setOnClickListener(mBtnClickListener);
        getBinding().textVideoProjection.setOnClickListener(mBtnClickListener);
        getBinding().textImageProjection.setOnClickListener(mBtnClickListener);
        getBinding().textMusicProjection.setOnClickListener(mBtnClickListener);
        getBinding().textCustomProjection.setOnClickListener(mBtnClickListener);
        getBinding().textWeiXinFile.setOnClickListener(mBtnClickListener);
        getBinding().textQQFile.setOnClickListener(mBtnClickListener);
        getBinding().textAPKFile.setOnClickListener(mBtnClickListener);
        getBinding().textDownloadFile.setOnClickListener(mBtnClickListener);
        getBinding().textBanJia.setOnClickListener(mBtnClickListener);
        getBinding().textHelp.setOnClickListener(mBtnClickListener);
    }

    /**
     * A single listener serves all menu entries, and it looks up the host activity on each tap
     * instead of keeping a reference.
     */
    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast requires the host to be MainThreeActivity; any other host type throws
            // ClassCastException here.
            MainThreeActivity activity = (MainThreeActivity) getActivity();
            if (activity != null) {
                // Without storage permission no entry opens: the dialog is shown and the tap is
                // dropped, so the user must tap again after granting. A null host skips this
                // check, and dispatch continues.
                if (!activity.isSdCardPermission()) {
                    activity.showPermissionDialog("以下功能需要获取【文件权限】，读取设备中文件进行投屏或文件传递,请开启文件权限", "存储权限说明", "读取设备中文件进行投屏或文件传递");
                    return;
                }
            }
            // Ids are compared one after another, and a view that matches none of them does
            // nothing.
            int id = v.getId();
            if (id == R.id.layoutMenuImage) {
                // The int chooses the list variant: 0, 1 and 2 for the image, video and word
                // entries.
                HDGalleryFileListActivity.start(getActivity(), 0);
            } else if (id == R.id.layoutMenuVideo) {
                HDGalleryFileListActivity.start(getActivity(), 1);
            } else if (id == R.id.layoutMenuWord) {
                HDGalleryFileListActivity.start(getActivity(), 2);
            } else if (id == R.id.layoutMenuMusic) {
                HDMusicFileListActivity.start(getActivity());
            } else if (id == R.id.textVideoProjection) {
                // Projection follows the same pattern: 0 for video, 1 for image and 2 for music.
                HDAppProjectionScreenActivity.start(getActivity(), 0);
            } else if (id == R.id.textImageProjection) {
                HDAppProjectionScreenActivity.start(getActivity(), 1);
            } else if (id == R.id.textMusicProjection) {
                HDAppProjectionScreenActivity.start(getActivity(), 2);
            } else if (id == R.id.textCustomProjection) {
                //暂无操作
            } else if (id == R.id.textWeiXinFile) {
                // WeiXinOrQQFileListActivity serves three entries, with 0 and 1 here and 2 for the
                // download entry further down.
                WeiXinOrQQFileListActivity.start(getActivity(), 0);
            } else if (id == R.id.textQQFile) {
                WeiXinOrQQFileListActivity.start(getActivity(), 1);
            } else if (id == R.id.textAPKFile) {
                // All-files access is checked separately from the storage permission above. When
                // it is missing, the tap shows a confirm dialog instead of the list, so the list
                // opens only on a later tap once access is granted.
                if (!FileUtils.isAppExternalStorageManager()) {
                    // Only the confirm button has a listener; the cancel listener is null, so
                    // cancelling just closes the dialog.
                    new XPopup.Builder(getActivity())
                            .hasNavigationBar(false)
                            .asConfirm("", "因Android11系统限制，要查看本机安装包文件需要授予文件管理权限？", "取消", "开启", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    FileUtils.intentExternalStorageManager(getActivity(), 0);
                                }
                            }, null, false)
                            .show();
                } else {
                    HDAppFileListActivity.start(getActivity());
                }
            } else if (id == R.id.textDownloadFile) {
                WeiXinOrQQFileListActivity.start(getActivity(), 2);
            } else if (id == R.id.textBanJia) {
                HDHomeActivity.start(getActivity());
            } else if (id == R.id.textHelp) {
                //APK下载
                HDAppDownloadActivity.start(getActivity());
            }
        }
    };

}
