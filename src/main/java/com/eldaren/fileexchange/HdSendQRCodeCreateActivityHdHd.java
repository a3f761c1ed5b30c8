/*
 * Shows the send side of a transfer: it totals the files picked for one category, shows an
 * estimated time, the total size and the file count, and shows a QR code for the receiver to scan.
 * The QR code holds the local IP, the socket service port, switcherType and three include flags.
 * start puts both mode values into the intent. initUiViews reads them into the fields, and
 * initUiData uses those fields. A socket listener, registered in setUiListener and removed in
 * onDestroy, reacts to the peer's messages by closing the screen or opening the export screen.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.Gson;
import com.landerex.lib.application.HdAppManager;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.hdftp.ServerFtplet;
import com.landerex.lib.utils.AndroidDevices;
import com.landerex.lib.utils.DateUtils;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.QRCodeUtil;
import com.landerex.lib.utils.StringUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdSendQrcodeCreateBinding;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.handler.HdFileSendManage;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.wifi.QRHdMessage;
import com.eldaren.fileexchange.wifi.interfaces.OnSocketServiceListener;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;

import java.util.Map;

/*
文件数据发送二维码页面
 */
public class HdSendQRCodeCreateActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdSendQrcodeCreateBinding> {

    /**
     * Set from the "key1" extra in initUiViews. In the listener, only value 1 closes the screen or
     * opens the export screen, and only value 0 starts the FTP server.
     */
    private int switcherType = 1;
    /**
     * Set from the "key2" extra. It picks which selection manager initUiData totals: 0, 1, 3, 4 or
     * 5.
     */
    private int fileSwitchType = 0;

    /**
     * Shortcut that always passes switcherType 1.
     */
    public static void start(Activity activity, int fileSwitchType) {
        HdSendQRCodeCreateActivityHdHd.start(activity, 1, fileSwitchType);
    }

    public static void start(Activity activity, int switcherType, int fileSwitchType) {
        Intent intent = new Intent();
        intent.putExtra("key2", fileSwitchType);
        intent.putExtra("key1", switcherType);
        // CLEAR_TOP removes any activities above an existing instance of this screen in the task,
        // so the screen is not stacked twice.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, HdSendQRCodeCreateActivityHdHd.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }

    @Override
    public void initUiData() {
        // The same value 1 is set again when the receiver reports completion.
        HdBaseApplication.getApp().setShareCount(1);
        long fileSize = 0;
        long fileCount = 0;
        boolean include_app = false;
        boolean include_sms = false;
        boolean include_book = false;
        // Each branch adds the sizes and list counts of one manager's selected groups. Any
        // fileSwitchType outside 0, 1, 3, 4 and 5, such as 2, leaves the size and count at zero.
        if (fileSwitchType == 3) {
            //word、pdf、zip
            fileSize = HdResourseWordManage.getInstance().getHdSelectWordSize()
                    + HdResourseWordManage.getInstance().getHdSelectPdfSize();
            fileCount = HdResourseWordManage.getInstance().getHdSelectWordLists().size()
                    + HdResourseWordManage.getInstance().getHdSelectPdfLists().size();
            fileSize += HdResourseWordManage.getInstance().getHdSelectZipSize();
            fileCount += HdResourseWordManage.getInstance().getHdSelectZipLists().size();

        } else if (fileSwitchType == 4) {
            fileSize = ResourseCustomManage.getInstance().getSelectImageSize()
                    + ResourseCustomManage.getInstance().getSelectVideoSize();
            fileCount = ResourseCustomManage.getInstance().getSelectImageLists().size()
                    + ResourseCustomManage.getInstance().getSelectVideoLists().size();
            fileSize += ResourseCustomManage.getInstance().getSelectMusicSize();
            fileCount += ResourseCustomManage.getInstance().getSelectMusicLists().size();
            fileSize += ResourseCustomManage.getInstance().getSelectOtherSize();
            fileCount += ResourseCustomManage.getInstance().getSelectOtherLists().size();

        } else if (fileSwitchType == 1) {
            fileSize = ResourseWeiXinManage.getInstance().getSelectImageSize()
                    + ResourseWeiXinManage.getInstance().getSelectVideoSize();
            fileCount = ResourseWeiXinManage.getInstance().getSelectImageLists().size()
                    + ResourseWeiXinManage.getInstance().getSelectVideoLists().size();
            fileSize += ResourseWeiXinManage.getInstance().getSelectMusicSize();
            fileCount += ResourseWeiXinManage.getInstance().getSelectMusicLists().size();
            fileSize += ResourseWeiXinManage.getInstance().getSelectOtherSize();
            fileCount += ResourseWeiXinManage.getInstance().getSelectOtherLists().size();

        } else if (fileSwitchType == 0) {
            fileSize = HdResourseManage.getInstance().getHdSelectImageSize() +
                    HdResourseManage.getInstance().getHdSelectVideoSize();
            fileCount = HdResourseManage.getInstance().getHdSelectImageLists().size() +
                    HdResourseManage.getInstance().getSelectVideoLists().size();
            fileSize += HdResourseManage.getInstance().getHdSelectMusicSize();
            fileCount += HdResourseManage.getInstance().getHdSelectMusicLists().size();
            fileSize += HdResourseManage.getInstance().getHdSelectAppSize();
            fileCount += HdResourseManage.getInstance().getHdSelectAppLists().size();

        } else if (fileSwitchType == 5) {
            // The loop reads keys 0 to size-1. Each value is unboxed, so every one of those keys
            // needs a non-null entry.
            Map<Integer, Boolean> map = HdResourseManage.getInstance().getSelectMap();
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    if (i == 0) {
                        fileSize += HdResourseManage.getInstance().getHdSelectImageSize();
                        fileCount += HdResourseManage.getInstance().getHdSelectImageLists().size();

                    } else if (i == 1) {
                        fileSize += HdResourseManage.getInstance().getHdSelectVideoSize();
                        fileCount += HdResourseManage.getInstance().getSelectVideoLists().size();

                    } else if (i == 2) {
                        fileSize += HdResourseManage.getInstance().getHdSelectMusicSize();
                        fileCount += HdResourseManage.getInstance().getHdSelectMusicLists().size();

                    } else if (i == 3) {
                        // Entries 3 to 5 add one byte and one item, so the totals are not zero.
                        // They also set the flag that goes into the QR payload.
                        fileSize += 1;
                        fileCount += 1;
                        include_book = true;

                    } else if (i == 4) {
                        fileSize += 1;
                        fileCount += 1;
                        include_sms = true;

                    } else if (i == 5) {
                        fileSize += 1;
                        fileCount += 1;
                        include_app = true;
                    }
                }
            }
        }
        // Integer MiB are divided by 7 to give seconds. For example, 52,428,800 bytes is 50 MiB,
        // which gives 50/7 = 7 seconds.
        int countTime = (int) (fileSize / 1024 / 1024) / 7;
        // A non-empty selection under 7 MiB would give 0. It is raised to 1, so the one-byte
        // entries from the map show 1 second.
        if (countTime <= 0 && fileSize > 0) {
            countTime = 1;
        }
        getBinding().textSendTime.setText(DateUtils.secondToTime(countTime));
        // textBranchNum gets the formatted size and textFileSize gets the count.
        getBinding().textBranchNum.setText(FileUtils.renderFileSize(fileSize));
        getBinding().textFileSize.setText(fileCount + "");


        String ipAddress = AndroidDevices.getLocalIpAddress();
        Animation animation = AnimationUtils.loadAnimation(this, com.landerex.lib.R.anim.success_translate);
        getBinding().textHint.startAnimation(animation);
        // Without a local IP there is nothing to encode, so no QR code is made, no FTP server
        // starts and the send manager's type is not set.
        if (TextUtils.isEmpty(ipAddress)) {
            getBinding().textHint.setText("请连接WIFI网络");

        } else {
            // Stopping first shuts down a server left from an earlier run before a new one may
            // start on a random port.
            ServerFtplet.getInstance().stopHdFtp();
            // FTP server is only started for switcher type 0
            if (switcherType == 0) {
                int port = StringUtils.getRandomPortNum();
                ServerFtplet.getInstance().startHdFtp(port);
            }

            int socketPort = HdConnectionManage.getInstance().getSocketServicePort();
            // The payload is the JSON of QRHdMessage.getQRMessage: socket port, IP, switcherType
            // and the app, book and sms flags.
            String json = new Gson().toJson(QRHdMessage.getQRMessage(socketPort, ipAddress, switcherType, include_app, include_book, include_sms));
            Bitmap bitmap = QRCodeUtil.createQRCode(json);
            getBinding().imageQRCode.setImageBitmap(bitmap);
            // Records the category on the shared send manager singleton.
            HdFileSendManage.getInstance().setFileSwitchType(fileSwitchType);
        }
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_send_qrcode_create;
    }

    @Override
    protected void initUiViews() {
        // Falls back to 0 when the extra is missing, not to the field's starting value of 1.
        switcherType = getIntent().getIntExtra("key1", 0);
        fileSwitchType = getIntent().getIntExtra("key2", 0);

        setHdViewModel(new BaseViewModel());

        showHdBanner(getBinding().linearAd);
    }

    @Override
    protected void setUiListener() {
        getBinding().imageBack.setOnClickListener(mBackListener);
        HdConnectionManage.getInstance().addSocketServiceConnectionListener(onHdSocketServiceConnectionListener);
    }

    private android.view.View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Only onClientRead acts. The server listening and shutdown callbacks are empty.
     */
    OnSocketServiceListener onHdSocketServiceConnectionListener = new OnSocketServiceListener() {
        @Override
        public void onServerListening(int port) {

        }

        @Override
        public void onServerShutdown(int port) {

        }

        @Override
        public void onClientRead(HdTransmissionMessage hdTransmissionMessage) {
            int code = hdTransmissionMessage.getType();
            // The message type is used as an index into MessageType.values(). The enum order must
            // match the codes the peer sends, or an out-of-range code throws
            // ArrayIndexOutOfBoundsException.
            MessageType messageType = MessageType.values()[code];
            if (messageType == MessageType.receive) {
                //接收
            } else if (messageType == MessageType.ex_receive) {
                //导出

            } else if (messageType == MessageType.receive_complete) {
                //完成
                if (switcherType == 1) {
                    // Also closes the activity registered under the name
                    // "HdAppPermissionCheckActivityHdHd" through HdAppManager, then this screen.
                    ToastUtils.showToast("发送完成");
                    HdBaseApplication.getApp().setShareCount(1);
                    HdAppManager.getInstance().finishActivity("HdAppPermissionCheckActivityHdHd");
                    HdSendQRCodeCreateActivityHdHd.this.finish();
                }

            } else if (messageType == MessageType.stop) {
                //停止
                if (switcherType == 1) {
                    ToastUtils.showToast("停止发送");
                    HdSendQRCodeCreateActivityHdHd.this.finish();
                }

            } else if (messageType == MessageType.receiveing) {
                // The toast shows in every mode. The export screen opens only when switcherType is
                // 1.
                ToastUtils.showToast("发送中...");
                if (switcherType == 1) {
                    HdFileExportActivityHdHd.start(HdSendQRCodeCreateActivityHdHd.this.getActivity(), switcherType);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed so the singleton connection manager does not call back into a
        // destroyed activity. The FTP server is stopped together with it.
        ServerFtplet.getInstance().stopHdFtp();
        HdConnectionManage.getInstance().removeSocketServiceConnectionListener(onHdSocketServiceConnectionListener);
    }
}
