/*
 * Android screen that shows the progress of files and phone data (contacts, SMS, call log) being
 * received over a link set up from a scanned QR message. The QR message arrives as JSON in the
 * launching intent and is parsed in initViews. Its type decides whether a switch hint is shown and
 * whether the close button sends a stop message. FileReceiveManage callbacks append one row per
 * announced item to a list shared with the grid adapter, and later change each row's receive state
 * by matching its display name, so the same name strings must be used when adding and when
 * updating. A disconnect, a stop or a finished receive closes the screen, and onDestroy
 * disconnects the FTP and socket managers and detaches both listeners.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.cydadex.ad.AdManage;
import com.cydadex.ad.RewardVideoActivity;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.ftp.AppFtpClientManage;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.adapter.FileReceiveAdapter;
import com.eldaren.fileexchange.databinding.ActivityFileImportBinding;
import com.eldaren.fileexchange.dialogs.ImportSuccessDialog;
import com.eldaren.fileexchange.entity.FileReceiveInfo;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.enums.PhoneType;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.FileReceiveManage;
import com.eldaren.fileexchange.wifi.QRMessage;
import com.eldaren.fileexchange.wifi.interfaces.OnConnectionListener;
import com.eldaren.fileexchange.wifi.socket.ConnectionManage;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件接收页面
 */
public class FileReceiveImportActivity extends MTitleBaseActivity<ViewModel, ActivityFileImportBinding> {

    /**
     * Parsed from the "key1" intent extra in initViews and read by initDataReceive and the close
     * button, so it must be set before either runs; a type of 1 makes the close button send a stop
     * message.
     */
    private QRMessage mQRMessage = null;

    /**
     * Rows of the grid, one per announced file type or phone data type. Updates find a row by
     * display name and stop at the first match, so if two rows share a name only the first is ever
     * updated.
     */
    private List<FileReceiveInfo> fileReceiveInfoList = new ArrayList<>();
    private FileReceiveAdapter mFileReceiveAdapter = null;

    /**
     * Main-looper handler used only for the delayed scroll in addFileReceiveInfo; onDestroy clears
     * its pending work and then sets it to null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Serialises the QR message to JSON under "key1", the key initViews reads back. CLEAR_TOP
     * drops any activities above an existing instance of this screen, and NEW_TASK lets the start
     * come from outside an existing task.
     */
    public static void start(Activity activity, QRMessage qrMessage) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key1", new Gson().toJson(qrMessage));
        intent.setClass(activity, FileReceiveImportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_import;
    }

    @Override
    protected void initViews() {
        BaseApplication.getApp().setShareCount(1);
        // The extra must be present, and start() is what supplies it; mQRMessage is dereferenced
        // right after in initDataReceive.
        String json = getIntent().getStringExtra("key1");
        mQRMessage = new Gson().fromJson(json, QRMessage.class);

        setViewModel(new ViewModel());

        // Must run after mQRMessage is parsed, because it reads the message type.
        initDataReceive();
        // DIRECTORY_DOWNLOADS is only the standard folder name, not an absolute path, so the label
        // shows that name joined with the app subfolder.
        getBinding().textFileSavePath.setText("文件存储路径: " + Environment.DIRECTORY_DOWNLOADS + "/HdBanJia/");

        // The adapter has to exist before any receive callback reaches addFileReceiveInfo, which
        // calls setData on it.
        mFileReceiveAdapter = new FileReceiveAdapter();
        getBinding().mGridView.setAdapter(mFileReceiveAdapter);


        showBanner(getBinding().linearAd);
    }

    private void initDataReceive() {
        // Any type other than 0 shows the switch hint; onPhoneInfo later reuses this same view for
        // the SMS failure message.
        if (mQRMessage.getType() != 0) {
            getBinding().textSwitchHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        // Both managers are reached through getInstance, and both listeners are removed again in
        // onDestroy, so the single instances do not keep calling a destroyed screen.
        FileReceiveManage.getInstance().addRecyiveListener(onReceiveListener);
        ConnectionManage.getInstance().addOnConnectionListener(mOnConnectionListener);

        getBinding().btnClose.setOnClickListener(onClickListener);
        getBinding().imageBack.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Close does not finish the screen by itself. It clears the receiving flag, and for
            // type 1 it also sends a stop message. The screen then closes through stopReceive or a
            // socket callback.
            if (id == R.id.btnClose) {
                if (mQRMessage.getType() == 1) {
                    ConnectionManage.getInstance().sendToMessageService(MessageType.stop);
                }
                FileReceiveManage.getInstance().setReceiveing(false);
            } else if (id == R.id.imageBack) {
                // Back only finishes the screen; the connections are shut down in onDestroy.
                finish();
            }
        }
    };

    FileReceiveManage.OnReceiveListener onReceiveListener = new FileReceiveManage.OnReceiveListener() {
        @Override
        public void onPhoneInfo(PhoneType phoneType, StateType state) {
            // Receive state 1 means receiving and 2 means finished; updatePhoneReceiveInfoState
            // also turns these codes into the row's status text.
            if (state == StateType.success) { //成功
                if (phoneType == PhoneType.contact_list) {
                    updatePhoneReceiveInfoState("联系人", 2);
                } else if (phoneType == PhoneType.sms_record) {
                    updatePhoneReceiveInfoState("短信", 2);
                } else if (phoneType == PhoneType.call_phone) {
                    updatePhoneReceiveInfoState("通话记录", 2);
                }

            } else if (state == StateType.fail) {//失败

                // SMS is the only failure shown: the switch hint turns red with a message saying
                // this app is not set as the SMS app. A failure of any other phone type leaves its
                // row unchanged.
                if (phoneType == PhoneType.sms_record) {
                    getBinding().textSwitchHint.setTextColor(StringUtils.getColorValue(com.cydadex.library.R.color.text_E12A04));
                    getBinding().textSwitchHint.setText("未设置短信应用为本APP");
                }

            } else { //进行中
                // Any state that is neither success nor fail is treated as in progress.
                if (phoneType == PhoneType.contact_list) {
                    updatePhoneReceiveInfoState("联系人", 1);
                } else if (phoneType == PhoneType.sms_record) {
                    updatePhoneReceiveInfoState("短信", 1);
                } else if (phoneType == PhoneType.call_phone) {
                    updatePhoneReceiveInfoState("通话记录", 1);
                }
            }
        }

        @Override
        public void onDownloadNumChange(int totalNum, int dowCount) {
            // The second label shows what is left, not what is done: with totalNum 10 and dowCount
            // 3 it shows 7.
            getBinding().textTotalNum.setText("" + totalNum);
            getBinding().textDownloadNum.setText("" + (totalNum - dowCount));
        }

        @Override
        public void onDownloadProgress(FileTypeEnum fileType, String fileName, long maxLength, long currentLength) {
            // The first progress callback swaps the indeterminate bar for the per-file panel;
            // onDownloadComplete swaps them back only for video and app.
            if (getBinding().linearFileProgress.getVisibility() == View.GONE) {
                getBinding().linearFileProgress.setVisibility(View.VISIBLE);
                getBinding().progressbar.setVisibility(View.GONE);
            }
            // The progress bar takes an int, so values above Integer.MAX_VALUE are scaled
            // down to fit.
            if (maxLength > Integer.MAX_VALUE) {
                getBinding().mFileReceiveProgress.setMax(Integer.MAX_VALUE);
                // Example: with maxLength 4294967294 (twice Integer.MAX_VALUE) the factor is
                // exactly 0.5, so a currentLength of 1000000000 is shown as 500000000 out of
                // 2147483647, the same fraction.
                getBinding().mFileReceiveProgress.setProgress((int) (currentLength * ((double) Integer.MAX_VALUE / maxLength)));
            } else {
                // When the size fits in an int the raw byte counts are used; currentLength is
                // expected not to pass maxLength, so its cast also fits.
                getBinding().mFileReceiveProgress.setMax((int) maxLength);
                getBinding().mFileReceiveProgress.setProgress((int) currentLength);
            }
        }


        @Override
        public void onDownloadStart(FileTypeEnum fileType, String fileName) {

            Log.i("sockerMessage", "页面回调>onDownloadStart" + fileName);
            // Only the video and app branches set the file name label; for the other types the
            // label keeps the name from the previous file.
            if (fileType == FileTypeEnum.video) {
                getBinding().textFileType.setText("视频");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_import_video, 0, 0);
                getBinding().textDownloadFileName.setText(fileName);
            } else if (fileType == FileTypeEnum.music) {
                getBinding().textFileType.setText("音乐");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_import_music, 0, 0);
            } else if (fileType == FileTypeEnum.image) {
                getBinding().textFileType.setText("图片");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_import_image, 0, 0);
            } else if (fileType == FileTypeEnum.app) {
                getBinding().textDownloadFileName.setText(fileName);
                getBinding().textFileType.setText("APP");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_input_app, 0, 0);
            } else if (fileType == FileTypeEnum.word) {
                getBinding().textFileType.setText("WORD文档");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_imput_word, 0, 0);
            } else if (fileType == FileTypeEnum.pdf) {
                getBinding().textFileType.setText("PDF/CAD");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_imput_pdf, 0, 0);
            } else if (fileType == FileTypeEnum.zip) {
                getBinding().textFileType.setText("Zip压缩包");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_imput_zip, 0, 0);
            } else if (fileType == FileTypeEnum.other) {
                getBinding().textFileType.setText("其它文件");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_other_file, 0, 0);
            }

        }

        @Override
        public void onDownloadSuccess(FileTypeEnum fileType, String fileName, StateType state) {
            Log.i("sockerMessage", "页面回调>onDownloadComplete" + fileName);
            if (fileType == FileTypeEnum.video) {

            } else if (fileType == FileTypeEnum.music) {

            } else if (fileType == FileTypeEnum.image) {

            } else if (fileType == FileTypeEnum.app) {

            } else if (fileType == FileTypeEnum.word) {

            } else if (fileType == FileTypeEnum.pdf) {

            } else if (fileType == FileTypeEnum.zip) {

            } else if (fileType == FileTypeEnum.other) {

            }
        }

        @Override
        public void onDownloadComplete(FileTypeEnum fileType) {

            // Row names here must match those given to addFileReceiveInfo in
            // onWaitReceiveFileInfo, or no row is found and nothing changes.
            if (fileType == FileTypeEnum.video) {
                getBinding().linearFileProgress.setVisibility(View.GONE);
                getBinding().progressbar.setVisibility(View.VISIBLE);

                updateFileReceiveInfoState("视频", 2);

            } else if (fileType == FileTypeEnum.music) {
                updateFileReceiveInfoState("音乐", 2);
            } else if (fileType == FileTypeEnum.image) {
                updateFileReceiveInfoState("图片", 2);
            } else if (fileType == FileTypeEnum.app) {
                getBinding().linearFileProgress.setVisibility(View.GONE);
                getBinding().progressbar.setVisibility(View.VISIBLE);

                updateFileReceiveInfoState("APP", 2);
            } else if (fileType == FileTypeEnum.word) {
                updateFileReceiveInfoState("WORD文档", 2);
            } else if (fileType == FileTypeEnum.pdf) {
                updateFileReceiveInfoState("PDF/CAD", 2);
            } else if (fileType == FileTypeEnum.zip) {
                updateFileReceiveInfoState("Zip压缩包", 2);
            } else if (fileType == FileTypeEnum.other) {
                updateFileReceiveInfoState("其它文件", 2);
            }

        }

        @Override
        public void stopReceive() {
            // finish() leads to onDestroy, which closes the connections and removes the listeners.
            ToastUtils.showToast("已停止");
            finish();
        }

        @Override
        public void onReceiveComplete(int fileReceiveSize) {
            // Stops the indeterminate bar's animation before leaving the screen.
            getBinding().progressbar.progressiveStop();
            ToastUtils.showToast("接收完成");
            // The dialog appears only when ads are on and the user is not a VIP. Each of its three
            // choices opens another screen and then finishes this one; otherwise the success
            // screen opens directly.
            if (AdManage.getAdManage().isShowAd() && !UserManage.getInstance().isVipUser()) {
                ImportSuccessDialog importSuccessDialog = new ImportSuccessDialog(getActivity());
                importSuccessDialog.show();
                // The title is set after show(), on the dialog that is already visible.
                importSuccessDialog.setDialogTitle("接收完成，请在接收的文件中查看");
                importSuccessDialog.setOnImportSuccessListener(new ImportSuccessDialog.OnImportSuccessListener() {
                    @Override
                    public void onAgree() {
                        RewardVideoActivity.start(getActivity(), 0);
                        finish();

                    }

                    @Override
                    public void onNoAgree() {
                        SuccessActivity.start(getActivity(), "接收完成");
                        finish();
                    }

                    @Override
                    public void onDaXiePay() {
                        PayActivity.start(getActivity());
                        finish();
                    }
                });

            } else {
                SuccessActivity.start(getActivity(), "接收完成");
                finish();
            }
        }


        @Override
        public void onWaitReceiveFileInfo(FileTypeEnum fileType, int num) {
            if (fileType == FileTypeEnum.video) {
                addFileReceiveInfo(R.mipmap.icon_import_video, "视频", num + "");
            } else if (fileType == FileTypeEnum.music) {
                addFileReceiveInfo(R.mipmap.icon_import_music, "音乐", num + "");
            } else if (fileType == FileTypeEnum.image) {
                addFileReceiveInfo(R.mipmap.icon_import_image, "图片", num + "");
            } else if (fileType == FileTypeEnum.app) {
                addFileReceiveInfo(R.mipmap.ic_input_app, "APP", num + "");
            } else if (fileType == FileTypeEnum.word) {
                addFileReceiveInfo(R.mipmap.icon_imput_word, "WORD文档", num + "");
            } else if (fileType == FileTypeEnum.pdf) {
                addFileReceiveInfo(R.mipmap.ic_imput_pdf, "PDF/CAD", num + "");
            } else if (fileType == FileTypeEnum.zip) {
                addFileReceiveInfo(R.mipmap.ic_imput_zip, "Zip压缩包", num + "");
            } else if (fileType == FileTypeEnum.other) {
                addFileReceiveInfo(R.mipmap.ic_other_file, "其它文件", num + "");
            }
        }

        @Override
        public void onWaitReceivePhoneInfo(PhoneType phoneType) {
            // Phone rows start with an empty total; updatePhoneReceiveInfoState later fills it
            // with status text.
            if (phoneType == PhoneType.contact_list) {
                addFileReceiveInfo(R.mipmap.icon_import_contact, "联系人", "");
            } else if (phoneType == PhoneType.sms_record) {
                addFileReceiveInfo(R.mipmap.icon_import_sm, "短信", "");
            } else if (phoneType == PhoneType.call_phone) {
                addFileReceiveInfo(R.mipmap.icon_import_call, "通话记录", "");
            }
        }
    };

    /**
     * Appends a row, hands the same list back to the adapter, and redraws the grid.
     */
    private void addFileReceiveInfo(int iconResId, String name, String total) {
        fileReceiveInfoList.add(new FileReceiveInfo(iconResId, name, total));
        mFileReceiveAdapter.setData(fileReceiveInfoList);
        mFileReceiveAdapter.notifyDataSetChanged();

        // The scroll is scheduled only when the list reaches exactly four rows, so a fifth or
        // later row does not schedule it again; the 1500 ms delay happens only while ads are
        // shown.
        if (fileReceiveInfoList != null && fileReceiveInfoList.size() == 4 && AdManage.getAdManage().isShowAd()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBinding().mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 1500);
        }
    }

    /**
     * Synchronized on the activity. It sets the state of the first row whose name matches, and
     * leaves the total text, which holds the file count, as it is.
     */
    private synchronized void updateFileReceiveInfoState(String name, int type) {
        for (FileReceiveInfo fileReceiveInfo : fileReceiveInfoList) {
            if (fileReceiveInfo.getName().equals(name)) {
                fileReceiveInfo.setReceiveState(type);
                mFileReceiveAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Unlike the file version, this also replaces the total with status text: 0 gives waiting, 1
     * receiving and 2 finished. Any other code changes only the state.
     */
    private synchronized void updatePhoneReceiveInfoState(String name, int type) {
        for (FileReceiveInfo fileReceiveInfo : fileReceiveInfoList) {
            if (fileReceiveInfo.getName().equals(name)) {
                fileReceiveInfo.setReceiveState(type);
                if (type == 0) {
                    fileReceiveInfo.setTotal("等待中");
                } else if (type == 1) {
                    fileReceiveInfo.setTotal("接收中");
                } else if (type == 2) {
                    fileReceiveInfo.setTotal("接收完成");
                }
                mFileReceiveAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cleanup runs after super.onDestroy, and it runs however the screen was finished:
        // back, stop, failure or completion.
        AppFtpClientManage.getInstance().disconnect();
        ConnectionManage.getInstance().closeClientSocker();
        FileReceiveManage.getInstance().removeRecyiveListener(onReceiveListener);
        ConnectionManage.getInstance().removeOnConnectionListener(mOnConnectionListener);
        // Pending callbacks are removed before the handler is set to null, so the delayed scroll
        // cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }


    /**
     * A disconnect and a failed connection both show a retry toast and close the screen; a
     * successful connection needs no action here.
     */
    OnConnectionListener mOnConnectionListener = new OnConnectionListener() {
        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {

        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            ToastUtils.showToast("传输失败,请扫码重试");
            finish();
        }

        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            ToastUtils.showToast("传输失败,请扫码重试");
            finish();
        }
    };


    @Override
    public void initData() {

    }

}
