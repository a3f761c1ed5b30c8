/*
 * Home screen of a phone-to-phone transfer app. It sends each menu tile tap to another screen and
 * runs the receiving side of a connection: scan the sender's QR code, parse the JSON result into a
 * QRMessage, then open a client socket to the address and port it carries. One connection listener
 * is registered in initData and removed in onDestroy. It closes the progress dialog and then
 * either opens the success screen with the scanned message or shows a help dialog. The scanned
 * message lives in a field that is saved to, and restored from, the instance-state bundle.
 */
package com.renrifen.switcher.activity;

import android.Manifest;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.cydadex.ad.AdManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.permission.PermissionCheck;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.PermissionsUtils;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.AppPermissionCheckActivity;
import com.eldaren.fileexchange.CustomExchangeMenuActivity;
import com.eldaren.fileexchange.ExchangeWeiXinTabActivity;
import com.eldaren.fileexchange.ExchangeWordTabActivity;
import com.eldaren.fileexchange.FileConnectionSuccessActivity;
import com.eldaren.fileexchange.FileExchangeTabActivity;
import com.eldaren.fileexchange.FileReceiveTabActivity;
import com.eldaren.fileexchange.NewDevicePermissionActivity;
import com.eldaren.fileexchange.PayActivity;
import com.eldaren.fileexchange.dialogs.ConnectionHelpDialog;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.wifi.QRMessage;
import com.eldaren.fileexchange.wifi.interfaces.OnConnectionListener;
import com.eldaren.fileexchange.wifi.socket.ConnectionManage;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

import java.util.List;

public class HomeActivity extends MTitleBaseActivity<ViewModel, ActivityMainBinding> {

    /**
     * Preference key recording that the Android 11 WeChat hint was confirmed. It is read in
     * initData and written on confirm. Changing the string would orphan flags already stored on
     * installed devices.
     */
    private static final String WEI_XIN_FILE_SWITCH = "wei_xin_file_wwitch_hint";
    /**
     * Preference key set to true every time the QR scanner is launched.
     */
    private final String SWITCH_HINT = "switch_hint";
    /**
     * Request codes that onActivityResult uses to tell the scanner result from the
     * permission-screen result, so the two values must differ.
     */
    private final int SCAN_CODE = 1;
    private final int OPEN_PERMISION = 2;
    /**
     * Checked only for QR messages of type 1. When StringUtils.lacksPermissions returns true for
     * this set, the connection starts at once; otherwise NewDevicePermissionActivity opens first.
     */
    private String permissionItem[] = { Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CAMERA };
    /**
     * Last scanned message. It stays null until a scan parses. The OPEN_PERMISION result and the
     * success callback both read it, so it must outlive the trip to another screen.
     */
    private QRMessage mQRMessage = null;
    // Whether the WeChat file hint on Android 11 has already been confirmed
    private boolean isWeiXinFileSwitchHint = false;

    @Override
    public boolean isCreateTitle() {
        return false;
    }

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        context.startActivity(intent);
    }

    String[] cameraPermissions = { Manifest.permission.CAMERA };
    /**
     * Once true it is never reset. Both the grant callback and onResume only move it from false to
     * true, and while it is true the new-phone tile opens the scanner directly.
     */
    private boolean isCameraPermission = false;

    @Override
    public void initData() {
        // Loaded before any tap, so a hint confirmed in an earlier launch is not shown again.
        isWeiXinFileSwitchHint = PreferenceUtils.getPrefBoolean(getApplication(), WEI_XIN_FILE_SWITCH, false);
        ResourseManage.getInstance().initAllResourseList();
        // Paired with removeOnConnectionListener in onDestroy, so callbacks stop reaching this
        // activity after it is destroyed.
        ConnectionManage.getInstance().addOnConnectionListener(mOnConnectionListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        setViewModel(new ViewModel());
        showBanner(getBinding().linearAd);
        // The app-download tile becomes visible only when the ad config allows it; otherwise it
        // keeps its visibility from the layout.
        if (AdManage.getAdManage().getConfigAd().isShowAppDownload()) {
            getBinding().layoutAppDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        // Every tile shares one listener, which branches on the clicked view's id.
        getBinding().layoutMenuNewPhone.setOnClickListener(onClickListener);
        getBinding().layoutMenuOldPhone.setOnClickListener(onClickListener);
        getBinding().linearHuChuan.setOnClickListener(onClickListener);
        getBinding().linearProjection.setOnClickListener(onClickListener);
        getBinding().linearBanJia.setOnClickListener(onClickListener);
        getBinding().linearVip.setOnClickListener(onClickListener);
        getBinding().layoutWeiXin.setOnClickListener(onClickListener);
        getBinding().linearWenDangQianYi.setOnClickListener(onClickListener);
        getBinding().linearZhiDingYiQianYi.setOnClickListener(onClickListener);
        getBinding().layoutAppDownload.setOnClickListener(onClickListener);
    }

    /**
     * Explains why the camera is needed. Only the "开启" button requests the permission through
     * XXPermissions; the cancel button just closes the dialog.
     */
    public void showPermissionDialog(String msg) {
        new AlertDialog.Builder(HomeActivity.this).setMessage(msg)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        XXPermissions.with(getActivity()).permission(cameraPermissions)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean isAll) {
                                        // Cached before launching the scanner so later taps skip
                                        // this dialog.
                                        isCameraPermission = true;
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), QRcodeActivity.class);
                                        startActivityForResult(intent, SCAN_CODE);
                                        PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Records the refused request with PermissionCheck and
                                        // tells the user it failed. The scanner is not opened.
                                        PermissionCheck.markingPermissionApply(getActivity(),
                                                Manifest.permission.CAMERA);
                                        ToastUtils.showToast("开启失败!");
                                    }
                                });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    OnConnectionListener mOnConnectionListener = new OnConnectionListener() {

        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            AppProgressDialog.onDismiss();
            // Passes the same message whose address and port were used to connect.
            FileConnectionSuccessActivity.start(getActivity(), mQRMessage);
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            // A disconnection shows the help dialog only when it comes with an exception. A plain
            // disconnect just closes the progress dialog.
            if (null != e) {
                ConnectionHelpDialog.showHelpDialog(getActivity());
            }
            AppProgressDialog.onDismiss();
        }

        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            AppProgressDialog.onDismiss();
            ConnectionHelpDialog.showHelpDialog(getActivity());
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.layoutMenuNewPhone) {
                // Without a cached grant there are two paths. If
                // PermissionCheck.PermissionValidation returns true, a dialog points the user to
                // settings; otherwise the in-app explanation dialog asks for the permission.
                if (!isCameraPermission) {
                    if (PermissionCheck.PermissionValidation(getActivity(), Manifest.permission.CAMERA)) {
                        PermissionCheck.PermissionRefuseDilaog(getActivity(), "禁止"
                                + StringUtils.getAppName(getApplication()) + "的【相机权限】后将会出现无法扫描发送方二维码传输的问题，是否前往设置中开启【相机权限】");
                    } else {
                        showPermissionDialog("请开启相机权限，用于扫描发送方二维码");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QRcodeActivity.class);
                    startActivityForResult(intent, SCAN_CODE);
                    PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                }
            } else if (vId == R.id.linearWenDangQianYi) {
                // Document migration needs all-files access. The confirm popup only starts the
                // settings request with code 0, which onActivityResult ignores, so the user must
                // tap the tile again after granting.
                if (!FileUtils.isAppExternalStorageManager()) {
                    new XPopup.Builder(getActivity()).hasNavigationBar(false)
                            .asConfirm("", "因Android11系统限制，要查看本机文档文件需要授予文件管理权限？", "取消", "开启", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    FileUtils.intentExternalStorageManager(getActivity(), 0);
                                }
                            }, null, false).show();
                } else {
                    ExchangeWordTabActivity.start(getActivity());
                }
            } else if (vId == R.id.layoutMenuOldPhone) {
                // The old-phone tile and the moving tile both open AppPermissionCheckActivity with
                // the same argument 1.
                AppPermissionCheckActivity.start(getActivity(), 1);
            } else if (vId == R.id.linearHuChuan) {
                FileExchangeTabActivity.start(getActivity());
            } else if (vId == R.id.linearProjection) {
                FileReceiveTabActivity.start(getActivity());
            } else if (vId == R.id.linearBanJia) {
                AppPermissionCheckActivity.start(getActivity(), 1);
            } else if (vId == R.id.layoutWeiXin) {
                // On Android 11 the hint appears until it is confirmed once. Cancelling leaves the
                // flag false, so the next tap shows it again. Confirming sets both the field and
                // the preference, then continues to the WeChat screen.
                if (AndroidUtil.IsR() && !isWeiXinFileSwitchHint) {
                    new XPopup.Builder(getActivity()).hasNavigationBar(false)
                            .asConfirm("", "你好：因安卓11系统限制无法在传递微信文件！请谅解", "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    isWeiXinFileSwitchHint = true;
                                    PreferenceUtils.setPrefBoolean(getApplication(), WEI_XIN_FILE_SWITCH, true);
                                    ExchangeWeiXinTabActivity.start(getActivity());
                                }
                            }, null, false).show();
                } else {
                    ExchangeWeiXinTabActivity.start(getActivity());
                }
            } else if (vId == R.id.linearZhiDingYiQianYi) {
                CustomExchangeMenuActivity.start(getActivity());
            } else if (vId == R.id.linearVip) {
                PayActivity.start(getActivity());
            } else if (vId == R.id.layoutAppDownload) {
                AppDownloadActivity.start(getActivity());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner result arrives as JSON in the "result" extra. Any exception while reading or
        // parsing it is caught and shown as "连接失败". A null parse result does nothing.
        if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK) {
            try {
                String content = data.getStringExtra("result");
                mQRMessage = new Gson().fromJson(content, QRMessage.class);
                if (null != mQRMessage) {
                    // Type 1 messages go through the permission check before connecting; every
                    // other type connects immediately.
                    if (mQRMessage.getType() == 1) {
                        if (StringUtils.lacksPermissions(getApplication(), permissionItem)) {
                            AppProgressDialog.showDialog(getActivity(), "连接设备中...");
                            ConnectionManage.getInstance().connectionClientSocker(mQRMessage.getIpaddress(),
                                    mQRMessage.getPort());
                        } else {//去打开权限
                            // The connection resumes in the OPEN_PERMISION branch below, using the
                            // mQRMessage stored here.
                            NewDevicePermissionActivity.start(getActivity(), OPEN_PERMISION);
                        }
                    } else {
                        AppProgressDialog.showDialog(getActivity(), "连接设备中...");
                        ConnectionManage.getInstance().connectionClientSocker(mQRMessage.getIpaddress(),
                                mQRMessage.getPort());
                    }
                }
            } catch (Exception e) {
                ToastUtils.showToast("连接失败");
            }
        } else if (requestCode == OPEN_PERMISION && resultCode == Activity.RESULT_OK) {
            // This branch sits outside the try block and dereferences mQRMessage. It relies on the
            // scan having set it, or on onRestoreInstanceState bringing it back after recreation.
            AppProgressDialog.showDialog(getActivity(), "连接设备中...");
            ConnectionManage.getInstance().connectionClientSocker(mQRMessage.getIpaddress(), mQRMessage.getPort());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VIP tile is only ever made visible here, never hidden, so it stays shown for the
        // rest of this activity's life.
        if (UserManage.getInstance().isVipUser()) {
            if (View.GONE == getBinding().linearVip.getVisibility()) {
                getBinding().linearVip.setVisibility(View.VISIBLE);
            }
        }
        // Rechecked on each resume while uncached, so a permission granted in system settings is
        // picked up when the user returns.
        if (!isCameraPermission) {
            isCameraPermission = PermissionsUtils.lacksPermissions(getApplication(), cameraPermissions);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mQRMessage) {
            // Serialized with Gson so a scanned message survives recreation of this activity, for
            // example while the permission screen is in front.
            outState.putString("qr_message", new Gson().toJson(mQRMessage));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is absent when nothing was saved. getString then returns null and mQRMessage is
        // left untouched.
        String qrMessage = savedInstanceState.getString("qr_message");
        if (null != qrMessage) {
            mQRMessage = new Gson().fromJson(qrMessage, QRMessage.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConnectionManage.getInstance().removeOnConnectionListener(mOnConnectionListener);
    }
}
