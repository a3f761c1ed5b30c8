/*
 * Shows a QR code with connection details for a file send, plus the total size, item count and an
 * estimated time for the selected files. initViews copies the intent extras set by start into the
 * two type fields. initData then sums the selection from the manager chosen by fileSwitchType,
 * opens the socket service (and an FTP server when switcherType is 0), and encodes the service
 * port, local IP and switcherType as JSON in the QR image. Socket messages drive the rest:
 * completion or stop closes the screen, and an in-progress message opens FileExportActivity.
 * onDestroy shuts both servers down and unregisters the listener.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.Gson;
import com.cydadex.library.application.AppManager;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.ftp.ServerFtplet;
import com.cydadex.library.utils.AndroidDevices;
import com.cydadex.library.utils.DateUtils;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.QRCodeUtil;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivitySendQrcodeCreateBinding;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.handler.FileSendManage;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.resourse.ResourseWordManage;
import com.eldaren.fileexchange.wifi.QRMessage;
import com.eldaren.fileexchange.wifi.interfaces.OnSocketServiceListener;
import com.eldaren.fileexchange.wifi.socket.ConnectionManage;

import java.util.Map;

public class SendQRCodeCreateActivity extends MTitleBaseActivity<ViewModel, ActivitySendQrcodeCreateBinding> {
    /**
     * These initial values hold only until initViews overwrites them from the intent, where the
     * default for key1 is 0 rather than 1.
     */
    private int switcherType = 1;
    private int fileSwitchType = 0;


    /**
     * Fixes switcherType at 1, the only mode in which socket messages close this screen or open
     * the export screen.
     */
    public static void start(Activity mContext,int fileSwitchType) {
        start(mContext,1,fileSwitchType);
    }
    public static void start(Activity mContext, int switcherType,int fileSwitchType) {
        Intent intent = new Intent();
        intent.putExtra("key2", fileSwitchType);
        intent.putExtra("key1", switcherType);
        // CLEAR_TOP clears activities above an existing instance of this screen in the task
        // instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(mContext, SendQRCodeCreateActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public void initData() {
        // Resets the shared counter to 1 on every entry; the completion handler sets it to 1
        // again.
        BaseApplication.getApp().setShareCount(1);

        // result accumulates bytes and num the selected items; any fileSwitchType other than 0, 1,
        // 3, 4 or 5 leaves both at 0.
        long result = 0;
        long num = 0;
        //文件总大小
        if (fileSwitchType == 3) {
             // Type 3 sums document selections: the word, PDF and zip lists from the word manager.
             result += ResourseWordManage.getInstance().getSelectWordSize();
             num += ResourseWordManage.getInstance().getSelectWordLists().size();
             result += ResourseWordManage.getInstance().getSelectPdfSize();
             num += ResourseWordManage.getInstance().getSelectPdfLists().size();
             result += ResourseWordManage.getInstance().getSelectZipSize();
             num += ResourseWordManage.getInstance().getSelectZipLists().size();
        } else if (fileSwitchType == 4) {
            // Type 4 reads the image, video, music and other lists from the custom manager.
            result += ResourseCustomManage.getInstance().getSelectImageSize();
            num += ResourseCustomManage.getInstance().getSelectImageLists().size();
            result += ResourseCustomManage.getInstance().getSelectVideoSize();
            num += ResourseCustomManage.getInstance().getSelectVideoLists().size();
            result += ResourseCustomManage.getInstance().getSelectMusicSize();
            num += ResourseCustomManage.getInstance().getSelectMusicLists().size();
            result += ResourseCustomManage.getInstance().getSelectOtherSize();
            num += ResourseCustomManage.getInstance().getSelectOtherLists().size();
        } else if (fileSwitchType == 1) {
            // Type 1 reads the same four categories from the WeiXin manager.
            result += ResourseWeiXinManage.getInstance().getSelectImageSize();
            num += ResourseWeiXinManage.getInstance().getSelectImageLists().size();
            result += ResourseWeiXinManage.getInstance().getSelectVideoSize();
            num += ResourseWeiXinManage.getInstance().getSelectVideoLists().size();
            result += ResourseWeiXinManage.getInstance().getSelectMusicSize();
            num += ResourseWeiXinManage.getInstance().getSelectMusicLists().size();
            result += ResourseWeiXinManage.getInstance().getSelectOtherSize();
            num += ResourseWeiXinManage.getInstance().getSelectOtherLists().size();

        } else if (fileSwitchType == 0) {
            // Type 0 uses the general manager and counts apps in place of other files.
            result += ResourseManage.getInstance().getSelectImageSize();
            num += ResourseManage.getInstance().getSelectImageLists().size();
            result += ResourseManage.getInstance().getSelectVideoSize();
            num += ResourseManage.getInstance().getSelectVideoLists().size();
            result += ResourseManage.getInstance().getSelectMusicSize();
            num += ResourseManage.getInstance().getSelectMusicLists().size();
            result += ResourseManage.getInstance().getSelectAppSize();
            num += ResourseManage.getInstance().getSelectAppLists().size();
        } else if (fileSwitchType == 5) {
            // Type 5 walks the selection flags by integer key from 0 to size-1, so every key in
            // that range must be present for the unboxing of map.get(i).
            Map<Integer, Boolean> map = ResourseManage.getInstance().getSelectMap();
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    if (i == 0) {
                        result += ResourseManage.getInstance().getSelectImageSize();
                        num += ResourseManage.getInstance().getSelectImageLists().size();
                    } else if (i == 1) {
                        result += ResourseManage.getInstance().getSelectVideoSize();
                        num += ResourseManage.getInstance().getSelectVideoLists().size();
                    } else if (i == 2) {
                        result += ResourseManage.getInstance().getSelectMusicSize();
                        num += ResourseManage.getInstance().getSelectMusicLists().size();
                    } else if (i == 3 || i == 4 || i == 5) {
                        // Categories 3 to 5 add a flat 1 to both totals rather than a real size,
                        // so each counts as one item of one byte.
                        result += 1;
                        num += 1;
                    }
                }

            }
        }


        // Estimates transfer time at 7 MB per second with integer division: 52428800 bytes is 50
        // MB, and 50 / 7 gives 7 seconds.
        int seconds = (int) (result / 1024 / 1024) / 7;
        // m is at least 1 whenever anything is selected: 3 MB gives seconds 0 but result > 0, so m
        // stays 1. Only an empty selection (result 0) shows 0.
        int m = 1;
        if (seconds > 0) {
            m = seconds;
        } else {
            if (result <= 0) {
                m = seconds;
            }
        }
        ((ActivitySendQrcodeCreateBinding) getBinding()).textSendTime.setText(DateUtils.secondToTime(m));
        ((ActivitySendQrcodeCreateBinding) getBinding()).textBranchNum.setText(FileUtils.renderFileSize(result));
        ((ActivitySendQrcodeCreateBinding) getBinding()).textFileSize.setText("" + num);

        // An empty address counts as no WiFi connection: the hint asks the user to connect, and no
        // server, QR code or send type is set up.
        String ip = AndroidDevices.getLocalIpAddress();
        // The animation plays on the hint in both branches.
        Animation shake = AnimationUtils.loadAnimation(this, com.cydadex.library.R.anim.success_translate);//加载动画资源文件
        ((ActivitySendQrcodeCreateBinding) getBinding()).textHint.startAnimation(shake); //给组件播放动画效果
        if (TextUtils.isEmpty(ip)) {
            ((ActivitySendQrcodeCreateBinding) getBinding()).textHint.setText("请连接WIFI网络");
        } else {
            // Stops any FTP server left from an earlier session first. Only switcherType 0 starts
            // FTP again, on a random port that is not put into the QR message.
            ServerFtplet.getInstance().stop();
            if (switcherType == 0) {
                int m2 = StringUtils.getRandomPortNum();
                ServerFtplet.getInstance().start(m2);
            }
            // The socket service must be open before getServicePort is read, since that port is
            // what the QR code carries.
            ConnectionManage.getInstance().openSockerService();

            int port = ConnectionManage.getInstance().getServicePort();
            // The JSON holds the socket port, the local IP and switcherType; QRCodeUtil renders
            // that string as the bitmap.
            String msg = new Gson().toJson(QRMessage.getQRMessage(port, ip, switcherType));

            ((ActivitySendQrcodeCreateBinding) getBinding()).imageQRCode.setImageBitmap(QRCodeUtil.createQRCode(msg));
            // The selection type reaches FileSendManage only when a connection is offered.
            FileSendManage.getInstance().setFileSwitchType(this.fileSwitchType);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_qrcode_create;
    }

    @Override
    protected void initViews() {
        // The extras are read here, and initData's totals and server choice depend on both fields.
        switcherType = getIntent().getIntExtra("key1", 0);
        this.fileSwitchType = getIntent().getIntExtra("key2", 0);

        ViewModel viewModel = new ViewModel();
        setViewModel(viewModel);
        showBanner(((ActivitySendQrcodeCreateBinding) getBinding()).linearAd);
    }

    @Override
    protected void setListener() {
        ((ActivitySendQrcodeCreateBinding) getBinding()).imageBack.setOnClickListener(mBackListener);
        // The listener stays registered until onDestroy removes it.
        ConnectionManage.getInstance().addSocketServiceConnectionListener(onSocketServiceConnectionListener);
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }


    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Reacts to socket messages. Because of the switcherType 1 checks, completion and stop leave
     * the screen open in other modes.
     */
    OnSocketServiceListener onSocketServiceConnectionListener = new OnSocketServiceListener() {
        @Override
        public void onClientRead(TransmissionMessage msg) {
            // The type is an ordinal of MessageType, so reordering that enum changes which branch
            // runs; out-of-range values are ignored.
            int data = msg.getType();
            MessageType[] types = MessageType.values();
            if (data < 0 || data >= types.length) {
                return;
            }
            MessageType mType = types[data];
            if (mType == MessageType.receive||mType == MessageType.ex_receive) {

            } else if (mType == MessageType.receive_complete) {
                if (switcherType == 1) {
                    ToastUtils.showToast("发送完成");
                    BaseApplication.getApp().setShareCount(1);
                    // Also closes the permission-check screen by name, so a finished send unwinds
                    // both screens.
                    AppManager.getInstance().finishActivity("AppPermissionCheckActivity");
                    SendQRCodeCreateActivity.this.finish();
                }
            } else if (mType == MessageType.stop) {
                if (switcherType == 1) {
                    ToastUtils.showToast("停止发送");
                    SendQRCodeCreateActivity.this.finish();
                }
            } else if (mType == MessageType.receiveing){
                // The sending toast shows in every mode, but only switcherType 1 opens the export
                // screen.
                ToastUtils.showToast("发送中...");
                if (switcherType == 1) {
                    FileExportActivity.start(getActivity(),switcherType);
                }
            }
        }

        @Override
        public void onServerListening(int port) {

        }

        @Override
        public void onServerShutdown(int port) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both servers that initData may have started, and unregisters the listener so
        // socket messages no longer reach this finished screen.
        ServerFtplet.getInstance().stop();
        ConnectionManage.getInstance().closeSockerService();
        ConnectionManage.getInstance().removeSocketServiceConnectionListener(onSocketServiceConnectionListener);
    }




}
