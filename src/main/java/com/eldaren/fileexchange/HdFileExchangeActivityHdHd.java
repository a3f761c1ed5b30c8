/*
 * Main file-exchange screen with three buttons: scan a QR code to receive, open the receive tabs,
 * or open the send-file picker. The scan path calls stopHdFtp, asks for the camera permission,
 * closes any client socket and starts the scanner for a result. onActivityResult turns the
 * returned JSON into a QR message and, when its type is 0, opens a client socket to the address
 * and port it carries. The connection listener is registered in setUiListener and removed in
 * onDestroy; it closes the progress dialog and, on success, opens the connected screen with the
 * stored message.
 */
package com.eldaren.fileexchange;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.hdftp.ServerFtplet;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdExchangeBinding;
import com.eldaren.fileexchange.wifi.QRHdMessage;
import com.eldaren.fileexchange.wifi.interfaces.OnConnectionListener;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;
import com.renrifen.switcher.activity.QRcodeActivity;

import java.util.List;

/**
 * 文件互传主页面
 */
public class HdFileExchangeActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdExchangeBinding> {
    /**
     * 二维码返回标志
     */
    private final int SCAN_CODE = 1;
    /**
     * Assigned in onActivityResult before connectionHdClientSocket is called, so the success
     * callback forwards the message that was just scanned.
     */
    private QRHdMessage mQRHdMessage = null;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HdFileExchangeActivityHdHd.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_exchange;
    }

    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel());
        showHdBanner(getBinding().linearAd);
    }

    /**
     *  连接 回调
     */
    OnConnectionListener mOnConnectionListener = new OnConnectionListener() {
        // Every callback dismisses the progress dialog that onActivityResult shows before
        // connecting.
        @Override
        public void onSocketConnectionFailed(String ipaddress, Exception e) {
            ToastUtils.showToast("连接失败");
            AppProgressDialog.onDismiss();
        }

        @Override
        public void onSocketDisconnection(String ipaddress, Exception e) {
            // A disconnect with no exception counts as a normal close, so only an exception
            // produces the failure toast.
            if (e != null) {
                ToastUtils.showToast("连接失败");
            }
            AppProgressDialog.onDismiss();
        }

        @Override
        public void onSocketConnectionSuccess(String ipaddress) {
            // The dialog is dismissed before navigating, so it does not stay over the next screen.
            AppProgressDialog.onDismiss();
            //跳转 连接成功 Activity
            HdFileConnectionSuccessActivityHd.start(getActivity(), mQRHdMessage);
        }
    };

    @Override
    public void initUiData() {

    }

    @Override
    protected void setUiListener() {
        // The listener is added to the shared connection manager here and removed in onDestroy, so
        // it does not outlive this activity.
        HdConnectionManage.getInstance().addOnConnectionListener(mOnConnectionListener);

        getBinding().textReceive.setOnClickListener(onHdClickListener);
        getBinding().textReceiveFile.setOnClickListener(onHdClickListener);
        getBinding().textSend.setOnClickListener(onHdClickListener);
    }

    View.OnClickListener onHdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.textReceive) {
                // stopHdFtp runs before the permission request, so it happens even when the camera
                // permission is then denied.
                ServerFtplet.getInstance().stopHdFtp();

                XXPermissions.with(getActivity()).
                        permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //关闭连接
                        HdConnectionManage.getInstance().closeHdClientSocket();
                        Intent intent = new Intent();
                        // The scanner receives the saved switch_hint flag (false when never set),
                        // a fixed same-WIFI hint and autoEnlarged false. Its result returns to
                        // onActivityResult under SCAN_CODE.
                        intent.putExtra("switchHint", PreferenceUtils.getPrefBoolean(getApplication(), "switch_hint", false));
                        intent.putExtra("autoEnlarged", false);
                        intent.putExtra("switchHintStr", "请确保文件互传设备在同一WIFI网络中");
                        intent.setClass(getActivity(), QRcodeActivity.class);
                        startActivityForResult(intent, SCAN_CODE);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showToast("请开启相机权限!");
                    }
                });

            } else if (id == R.id.textSend) {
                HdFileExchangeTabActivityHdHd.start(getActivity());

            } else if (id == R.id.textReceiveFile) {
                HdFileReceiveTabActivityHdHd.start(getActivity());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //二维码返回
        if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK) {
            // Dismissed by one of the connection callbacks or by the branches below that open no connection.
            AppProgressDialog.showDialog(getActivity(), "连接设备中...");
            // The try also covers a null data intent and malformed JSON. Both end in the catch,
            // which dismisses the dialog and shows the failure toast.
            try {
                String result = data.getStringExtra("result");
                // Gson returns null for a null string, so a missing result extra reaches the else
                // branch below instead of the catch.
                mQRHdMessage = new Gson().fromJson(result, QRHdMessage.class);
                if (mQRHdMessage != null) {
                    // Only type 0 opens a connection. Any other type is answered with a notice to
                    // use the home screen for phone switching.
                    if (mQRHdMessage.getType() == 0) {
                        //开始连接
                        HdConnectionManage.getInstance().connectionHdClientSocket(mQRHdMessage.getIpaddress(), mQRHdMessage.getPort());

                    } else {
                        // No connection is opened on this branch, so no callback would dismiss the
                        // dialog; it has to be closed here.
                        AppProgressDialog.onDismiss();
                        //类型不为0时,提示返回首页
                        new AlertDialog.Builder(getActivity())
                                .setMessage("换机请返回首页点击【我是新机】")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                    }
                } else {
                    // Same reason: with no message there is no connection attempt to close the
                    // dialog.
                    AppProgressDialog.onDismiss();
                }
            } catch (Exception e) {
                AppProgressDialog.onDismiss();
                ToastUtils.showToast("连接失败");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops later connection events from trying to open a screen from a
        // destroyed activity.
        HdConnectionManage.getInstance().removeOnConnectionListener(mOnConnectionListener);
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }
}
