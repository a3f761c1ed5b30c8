/*
 * Home screen that sends each menu tile to its feature screen, with some tiles gated behind the
 * camera permission, all-files storage access or a one-time notice. Scanning runs in this order: a
 * tile tap, a camera check or rationale dialog, the QR scanner started for SCAN_CODE, and then
 * onActivityResult. That method parses the scan into a QRHdMessage and either opens a permission
 * screen for OPEN_PERMISION or starts a client socket through the shared HdConnectionManage
 * singleton. A listener registered in initUiData and removed in onDestroy reacts to the socket
 * outcome. mQRHdMessage carries the scan across these steps and is saved across recreation as
 * JSON.
 */
package com.renrifen.switcher.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityMainBinding;
import com.irozon.sneaker.Sneaker;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.landerex.hdads.AdHdManage;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.permission.PermissionCheck;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.AndroidUtil;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.PermissionsUtils;
import com.landerex.lib.utils.StringUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.CustomExchangeMenuActivityHdHd;
import com.eldaren.fileexchange.HdAppPermissionCheckActivityHdHd;
import com.eldaren.fileexchange.HdExchangeWeiXinTabActivityHdHd;
import com.eldaren.fileexchange.HdExchangeWordTabActivityHdHd;
import com.eldaren.fileexchange.HdFileConnectionSuccessActivityHd;
import com.eldaren.fileexchange.HdFileExchangeTabActivityHdHd;
import com.eldaren.fileexchange.HdFileReceiveTabActivityHdHd;
import com.eldaren.fileexchange.HdNewDevicePermissionActivityHdHd;
import com.eldaren.fileexchange.PayActivityHdHd;
import com.eldaren.fileexchange.dialogs.HdConnectionHelpDialog;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.wifi.QRHdMessage;
import com.eldaren.fileexchange.wifi.interfaces.OnConnectionListener;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;

import java.util.List;

/**
 * The generic arguments give the base class a BaseViewModel and the ActivityMainBinding that
 * getBinding() returns, so tiles are reached as typed binding fields instead of findViewById.
 */
public class HDHomeActivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityMainBinding> {

    /**
     * Preference key for whether the notice shown before the file tile has been confirmed; the
     * string is stored as it stands.
     */
    private static final String WEI_XIN_FILE_SWITCH = "wei_xin_file_wwitch_hint";
    String[] cameraPermissions = new String[]{permission.CAMERA};
    /**
     * Starts false and is only ever set to true, either in onGranted or in onResume, so a grant is
     * detected once and then cached for this instance.
     */
    private boolean isCameraPermission = false;//是否有拍照授权
    /**
     * Written true each time the scanner is launched; nothing in this class reads it back.
     */
    final private String SWITCH_HINT = "switch_hint";//二维码提示
    /**
     * Request codes compared in onActivityResult to tell a scanner result from a return from the
     * permission screen.
     */
    final private int SCAN_CODE = 1;//扫描二维码
    final private int OPEN_PERMISION = 2;//返回是否开启权限
    private String[] permissionItem = new String[]{permission.WRITE_CONTACTS, permission.WRITE_CALL_LOG,
            permission.CAMERA};
    /**
     * Latest parsed scan, read later by the OPEN_PERMISION branch and by
     * onSocketConnectionSuccess, so it must outlive the scan result.
     */
    private QRHdMessage mQRHdMessage = null;
    /**
     * In-memory copy of the WEI_XIN_FILE_SWITCH preference, loaded in initUiData so the click
     * handler needs no preference read.
     */
    private boolean isWeiXinFileSwitchHint = false;

    /**
     * Opens this screen from any activity with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HDHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }

    /**
     * Registering the listener here is paired with its removal in onDestroy; without that removal
     * the singleton would keep calling into a destroyed activity.
     */
    @Override
    public void initUiData() {
        isWeiXinFileSwitchHint = PreferenceUtils.getPrefBoolean(getApplication(),
                WEI_XIN_FILE_SWITCH, false);
        HdResourseManage.getInstance().initHdAllResourseList();
        HdConnectionManage.getInstance().addOnConnectionListener(mOnConnectionListener);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The app download tile is made visible only when the ad config allows it; otherwise it keeps
     * the visibility set in the layout.
     */
    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel());
        showHdBanner(getBinding().linearAd);
        if (AdHdManage.getAdManage().getConfigAd().isShowAppDownload()) {
            getBinding().layoutAppDownload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every tile shares one listener, which dispatches on the clicked view's id.
     */
    @Override
    protected void setUiListener() {
        getBinding().layoutMenuNewPhone.setOnClickListener(onClickListener);//扫一扫
        getBinding().layoutMenuOldPhone.setOnClickListener(onClickListener);//老设备搬运
        getBinding().linearHuChuan.setOnClickListener(onClickListener);//互传
        getBinding().linearProjection.setOnClickListener(onClickListener);//投影
        getBinding().linearBanJia.setOnClickListener(onClickListener);//新设备搬运
        getBinding().linearVip.setOnClickListener(onClickListener);//vip
        getBinding().layoutWeiXin.setOnClickListener(onClickListener);//微信文件
        getBinding().linearWenDangQianYi.setOnClickListener(onClickListener);//文档传输
        getBinding().linearZhiDingYiQianYi.setOnClickListener(onClickListener);//自定义迁移
        getBinding().layoutAppDownload.setOnClickListener(onClickListener);//应用下载

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutMenuOldPhone://老设备搬运
                    // The old-device and new-device relocation entries both open the same check
                    // screen with the same argument SEND_FILE.
                    HdAppPermissionCheckActivityHdHd.start(getActivity(), HdAppPermissionCheckActivityHdHd.SEND_FILE);
                    break;
                case R.id.layoutMenuNewPhone:
                    // With no cached grant, a true result from
                    // PermissionCheck.PermissionValidation shows the dialog pointing to system
                    // settings and stops; otherwise the rationale dialog is shown, and the
                    // permission is requested only from its positive button.
                    if (!isCameraPermission) {
                        if (PermissionCheck.PermissionValidation(getActivity(), permission.CAMERA)) {
                            PermissionCheck.PermissionRefuseDialog(getActivity(), "禁止" +
                                    StringUtils.getAppName(getApplication())
                                    + "的【相机权限】后将会出现无法扫描发送方二维码传输的问题，是否前往设置中开启【相" +
                                    "机权限】");
                            return;
                        }

                        /**弹出相机权限说明*/
                        showPermissionDialog("请开启相机权限，用于扫描发送方二维码","相机权限说明",
                                "用于扫一扫其它传输设备生成的二维码");
                    } else {
                        /**转到二维码扫一扫界面*/
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), QRcodeActivity.class);
                        startActivityForResult(intent, SCAN_CODE);
                        // Once the camera is known to be granted, a tap goes straight to the
                        // scanner for SCAN_CODE.
                        PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                    }
                    break;
                case R.id.linearHuChuan://互传
                    HdFileExchangeTabActivityHdHd.start(getActivity());
                    break;
                case R.id.linearProjection://投影
                    HdFileReceiveTabActivityHdHd.start(getActivity());
                    break;
                case R.id.linearBanJia://新设备搬迁
                    HdAppPermissionCheckActivityHdHd.start(getActivity(), HdAppPermissionCheckActivityHdHd.SEND_FILE);
                    break;
                case R.id.layoutWeiXin://微信文件
                    // On Android 11 and later the first tap shows a notice, and confirming
                    // persists the flag and opens the screen. Cancelling has a null listener, so
                    // the flag stays false and the notice appears on the next tap. Below Android
                    // 11 the notice is never shown.
                    if (AndroidUtil.IsR() && !isWeiXinFileSwitchHint) {
                        new XPopup.Builder(getActivity())
                                .hasNavigationBar(false)
                                .asConfirm("", "你好：因安卓11系统限制无法在传递微信文件！请谅解", "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                isWeiXinFileSwitchHint = true;
                                                PreferenceUtils.setPrefBoolean(getApplication(),
                                                        WEI_XIN_FILE_SWITCH, true);

                                                HdExchangeWeiXinTabActivityHdHd.start(getActivity());
                                            }
                                        }, null, false)
                                .show();
                        return;
                    }
                    HdExchangeWeiXinTabActivityHdHd.start(getActivity());
                    break;
                case R.id.linearWenDangQianYi://文档迁移
                    // Without all-files access, confirming opens the settings page with request
                    // code 0. No branch in onActivityResult matches 0, so the document screen is
                    // not opened automatically and the user must tap again, when access is checked
                    // anew.
                    if (!FileUtils.isAppExternalStorageManager()) {
                        new XPopup.Builder(getActivity())
                                .hasNavigationBar(false)
                                .asConfirm("", "因Android11系统限制，要查看本机文档文件需要授予文件管理权限？", "取消", "开启",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                FileUtils.intentExternalStorageManager(getActivity(),
                                                        0);
                                            }
                                        }, null, false)
                                .show();
                        return;
                    }
                    HdExchangeWordTabActivityHdHd.start(getActivity());
                    break;
                case R.id.linearZhiDingYiQianYi://自定义迁移
                    CustomExchangeMenuActivityHdHd.start(getActivity());
                    break;
                case R.id.linearVip://购买vip
                    PayActivityHdHd.start(getActivity());
                    break;
                case R.id.layoutAppDownload:
                    HDAppDownloadActivity.start(getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The message fills the dialog; the two Sneaker strings fill a warning banner shown while the
     * system prompt is up. autoHide(false) keeps that banner until hide() runs in either callback.
     */
    public void showPermissionDialog(String message, String sneakerTitle, String sneakerMsg) {
        final Sneaker mSneaker = Sneaker.with(getActivity());

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSneaker.setTitle(sneakerTitle)
                                        .autoHide(false)
                                        .setMessage(sneakerMsg)
                                        .sneakWarning();
                                XXPermissions.with(getActivity())
                                        .permission(cameraPermissions)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions,
                                                                  boolean allGranted) {
                                                // Caching the grant makes later taps on the scan
                                                // tile skip both dialogs.
                                                isCameraPermission = true;
                                                mSneaker.hide();
                                                /**转到二维码扫一扫界面*/
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(),
                                                        QRcodeActivity.class);
                                                startActivityForResult(intent, SCAN_CODE);
                                                PreferenceUtils.setPrefBoolean(getApplication(),
                                                        SWITCH_HINT, true);
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                                mSneaker.hide();
                                                // On denial the camera request is recorded through
                                                // PermissionCheck before the failure toast; no scan
                                                // is started.
                                                PermissionCheck
                                                        .markingPermissionApply(getActivity(),
                                                                permission.CAMERA);
                                                ToastUtils.showToast("开启失败!");
                                            }
                                        });
                            }
                        }

                )
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel does nothing beyond the dialog's own dismissal, so the tile can be
                    // tapped again to retry.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    /**
     * A RESULT_OK from the scanner is parsed and acted on; a RESULT_OK from the permission screen
     * connects with the already stored message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_CODE && resultCode == RESULT_OK) {
            try {
                // 处理扫描结果
                String mQrString = data.getStringExtra("result");
                QRHdMessage mQRHdMessage = new Gson().fromJson(mQrString, QRHdMessage.class);
                // Stored before the null check so that the later callbacks and the OPEN_PERMISION
                // branch see the same scan.
                this.mQRHdMessage = mQRHdMessage;
                if (mQRHdMessage != null) {
                    // Type 1 opens the permission screen for result, and the connection happens
                    // only when it returns OK; any other type connects right away to the scanned
                    // address and port.
                    if (mQRHdMessage.getType() == 1) {
                        //本机数据传到新设备
                        HdNewDevicePermissionActivityHdHd.start(getActivity(), mQRHdMessage, OPEN_PERMISION);
                    } else {
                        // The progress dialog opened here stays up until one of the listener
                        // callbacks dismisses it.
                        AppProgressDialog.showDialog(getActivity(), "连接设备中...");
                        HdConnectionManage.getInstance().connectionHdClientSocket(mQRHdMessage.getIpaddress(),
                                mQRHdMessage.getPort());
                    }
                }
            } catch (Exception e) {
                ToastUtils.showToast("连接失败");
            }

        } else if (requestCode == OPEN_PERMISION && resultCode == RESULT_OK) {
            // Reuses the address and port of the scan stored before the permission screen opened;
            // this is why that scan is saved in onSaveInstanceState.
            AppProgressDialog.showDialog(getActivity(), "连接设备中...");
            HdConnectionManage.getInstance().connectionHdClientSocket(mQRHdMessage.getIpaddress(),
                    mQRHdMessage.getPort());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking only while false picks up a camera grant made in system settings after the
        // refusal dialog, once the user returns to this screen.
        if (!isCameraPermission) {
            isCameraPermission = PermissionsUtils.isGrantedPermissions(getApplication(), cameraPermissions);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The scan is saved as JSON under "qr_message", the same key that onRestoreInstanceState
        // reads, so a recreated activity can still finish the OPEN_PERMISION connection.
        super.onSaveInstanceState(outState);
        if (null != mQRHdMessage) {
            outState.putString("qr_message", new Gson().toJson(mQRHdMessage));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key gives null, and the field is then left unchanged.
        String qrMessage = savedInstanceState.getString("qr_message");
        if (null != qrMessage) {
            mQRHdMessage = new Gson().fromJson(qrMessage, QRHdMessage.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here ends the callbacks that touch this activity's dialogs and start
        // screens from it.
        HdConnectionManage.getInstance().removeOnConnectionListener(mOnConnectionListener);
    }

    /**
     * Every callback dismisses the progress dialog opened before connectionHdClientSocket,
     * whichever way the connection ends.
     */
    OnConnectionListener mOnConnectionListener = new OnConnectionListener() {
        @Override
        public void onSocketConnectionFailed(String address, Exception e) {
            // A failed connection dismisses the progress dialog and offers the connection help
            // dialog.
            AppProgressDialog.onDismiss();
            HdConnectionHelpDialog.showHDHelpDialog(getActivity());
        }

        @Override
        public void onSocketDisconnection(String threadName, Exception e) {
            // A null exception is treated as a plain close, so only the dialog is dismissed; a
            // non-null one also shows the help dialog.
            if (e != null) {
                HdConnectionHelpDialog.showHDHelpDialog(getActivity());
            }
            AppProgressDialog.onDismiss();
        }

        @Override
        public void onSocketConnectionSuccess(String address) {
            AppProgressDialog.onDismiss();
            // The stored scan is passed on to the success screen; it is the message parsed in
            // onActivityResult or restored from instance state.
            HdFileConnectionSuccessActivityHd.start(getActivity(), mQRHdMessage);
        }
    };

}
