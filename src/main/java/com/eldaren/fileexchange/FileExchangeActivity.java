/*
 * Runs the entry screen for file exchange, with buttons to scan a peer's QR code, pick files to
 * send, or open the received-files screen. Scanning first stops the FTP server, then asks for the
 * camera permission, then closes any client socket and opens the scanner for a result. The scanned
 * JSON becomes a QRMessage, and a type 0 message starts a socket connection through the
 * ConnectionManage singleton. The listener registered on that singleton dismisses the progress
 * dialog on every outcome and, on success, passes the same QRMessage on to the next screen.
 */
package com.eldaren.fileexchange;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.ftp.ServerFtplet;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityExchangeBinding;
import com.eldaren.fileexchange.wifi.QRMessage;
import com.eldaren.fileexchange.wifi.interfaces.OnConnectionListener;
import com.eldaren.fileexchange.wifi.socket.ConnectionManage;
import com.renrifen.switcher.activity.QRcodeActivity;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

import java.util.List;

public class FileExchangeActivity extends MTitleBaseActivity<ViewModel, ActivityExchangeBinding> {
    /**
     * Request code that ties the scanner launched from onClick to the branch handled in
     * onActivityResult.
     */
    private final int SCAN_CODE = 1;
    /**
     * Assigned in onActivityResult before the connection starts, because the success callback
     * forwards this field to FileConnectionSuccessActivity.
     */
    private QRMessage mQRMessage = null;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FileExchangeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_exchange;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        setViewModel(new ViewModel<>());
        showBanner(getBinding().linearAd);
    }

    /**
     * Each callback dismisses the progress dialog that onActivityResult shows before connecting,
     * so the dialog closes whether the connection succeeds, fails or drops.
     */
    OnConnectionListener mOnConnectionListener = new OnConnectionListener() {
        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            ToastUtils.showToast("连接失败");
            AppProgressDialog.onDismiss();
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            // A disconnection without an exception closes the dialog silently; only one carrying
            // an error also shows the failure toast.
            if(e != null) {
                ToastUtils.showToast("连接失败");
            }
            AppProgressDialog.onDismiss();
        }

        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            AppProgressDialog.onDismiss();
            FileConnectionSuccessActivity.start(getActivity(), mQRMessage);
        }
    };

    @Override
    protected void setListener() {
        // Registered on a process-wide singleton and removed again in onDestroy, so the singleton
        // holds no reference to this activity after it is destroyed.
        ConnectionManage.getInstance().addOnConnectionListener(mOnConnectionListener);
        getBinding().textReceive.setOnClickListener(onClickListener);
        getBinding().textReceiveFile.setOnClickListener(onClickListener);
        getBinding().textSend.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if(id == R.id.textReceive) {
                // Stops the FTP server before scanning, even if the camera permission is later
                // denied.
                ServerFtplet.getInstance().stop();
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Closes any earlier client socket so that the next scan starts
                                // without an open connection.
                                ConnectionManage.getInstance().closeClientSocker();
                                Intent intent = new Intent();
                                // Reads the same "switch_hint" preference that
                                // FileExchangeTabActivity sets to true once the user confirms its
                                // same-network dialog. It defaults to false.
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
            }else if(id == R.id.textSend) {
                FileExchangeTabActivity.start(getActivity());
            }else if(id == R.id.textReceiveFile) {
                FileReceiveTabActivity.start(getActivity());
            }
        }
    };

    @Override
    public boolean isCreateTitle() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for SCAN_CODE is handled. The progress dialog is shown first
        // and dismissed by the connection listener, or here when no connection is attempted.
        if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK) {
            AppProgressDialog.showDialog(getActivity(), "连接设备中...");
            try {
                // If data is null, getStringExtra throws, and the catch below handles it as a
                // failed connection.
                String result = data.getStringExtra("result");
                // Gson returns null for a null result string, which leads to the branch that only
                // dismisses the dialog.
                mQRMessage = new Gson().fromJson(result, QRMessage.class);
                if(mQRMessage != null) {
                    // Only type 0 carries an address and port to connect to. Any other type closes
                    // the progress dialog and shows a notice dialog, and no connection is made.
                    if(mQRMessage.getType() == 0) {
                        ConnectionManage.getInstance().connectionClientSocker(mQRMessage.getIpaddress(), mQRMessage.getPort());
                    }else {
                        AppProgressDialog.onDismiss();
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
                    AppProgressDialog.onDismiss();
                }
            }catch (Exception e) {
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
        ConnectionManage.getInstance().removeOnConnectionListener(mOnConnectionListener);
    }
}
