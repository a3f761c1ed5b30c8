/*
 * Shows a transfer that is being received and closes itself when the transfer ends or fails.
 * start() packs a QRHdMessage into the launching Intent as JSON, and initUiViews() unpacks it to
 * decide whether the close button also sends a stop message. Two listeners registered in
 * setUiListener() drive the whole screen. HdFileReceiveManage callbacks add one row per pending
 * category to fileReceiveInfoList, update its state and the progress widgets, and route to a
 * result screen at the end, while HdConnectionManage callbacks close the screen on socket loss.
 * onDestroy() tears down the connections and unregisters both listeners.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.landerex.hdads.AdHdManage;
import com.landerex.hdads.HdRewardVideoActivity;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.StringUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.adapter.HdFileReceiveAdapterHd;
import com.eldaren.fileexchange.databinding.ActivityHdFileImportBinding;
import com.eldaren.fileexchange.dialogs.HdImportSuccessDialog;
import com.eldaren.fileexchange.entity.HdFileReceiveInfo;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.enums.PhoneType;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;
import com.eldaren.fileexchange.wifi.QRHdMessage;
import com.eldaren.fileexchange.wifi.interfaces.OnConnectionListener;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件接收界面
 */
public class HdFileReceiveImportActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel,
        ActivityHdFileImportBinding> {

    /**
     * Parsed from the "key1" extra in initUiViews(); its type decides the close behaviour and
     * whether the switch hint is shown.
     */
    private QRHdMessage mQRHdMessage = null;
    /**
     * Backing rows for the grid, one per announced category. Rows are matched later by their label
     * string, so a label must be spelled the same way in the add and update calls.
     */
    private List<HdFileReceiveInfo> fileReceiveInfoList = new ArrayList();
    private HdFileReceiveAdapterHd mHdFileReceiveAdapter = null;
    /**
     * Bound to the main looper so the delayed scroll runs on the UI thread; it is cleared in
     * onDestroy().
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared by the close and back buttons and dispatched by view id.
     */
    private View.OnClickListener onHdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // btnClose sends the stop message only for messages of type 1, but it always clears
            // the receiving flag. It does not finish the activity itself.
            int id = v.getId();
            if (id == R.id.btnClose) {
                if (mQRHdMessage.getType() == 1) {
                    HdConnectionManage.getInstance().sendToMessageService(MessageType.stop);
                }
                HdFileReceiveManage.getInstance().setHdReceiving(false);
            } else if (id == R.id.imageBack) {
                finish();
            }
        }
    };

    /**
     * The message travels as a Gson JSON string under "key1", which initUiViews() reads back with
     * the same key. CLEAR_TOP with NEW_TASK reuses an existing instance on the back stack instead
     * of stacking a second one.
     */
    public static void start(Activity context, QRHdMessage message) {
        Intent starter = new Intent();
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Gson gson = new Gson();
        String msgStr = gson.toJson(message);
        starter.putExtra("key1", msgStr);
        starter.setClass(context, HdFileReceiveImportActivityHdHd.class);
        context.startActivity(starter);
    }

    /**
     * The base class draws no title bar; the layout has its own back image.
     */
    @Override
    public boolean isCreateTitle() {
        return false;
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_file_import;
    }

    /**
     * The message must be parsed before initDataReceive(), which reads its type.
     */
    @Override
    protected void initUiViews() {

        HdBaseApplication.getApp().setShareCount(1);

        String msgStr = getIntent().getStringExtra("key1");
        Gson gson = new Gson();
        mQRHdMessage = gson.fromJson(msgStr, QRHdMessage.class);

        setHdViewModel(new BaseViewModel());

        initDataReceive();

        // Shows only the directory-name constant joined to a subfolder, not a resolved absolute
        // storage path.
        getBinding().textFileSavePath.setText("文件存储路径: " + Environment.DIRECTORY_DOWNLOADS + "/" +
                "HdBanJia/");

        // Created here because addFileReceiveInfo() and both update methods notify this adapter on
        // every change.
        mHdFileReceiveAdapter = new HdFileReceiveAdapterHd();
        getBinding().mGridView.setAdapter(mHdFileReceiveAdapter);

        showHdBanner(getBinding().linearAd);
    }

    @Override
    public void initUiData() {
    }

    /**
     * For type 0 it returns early and leaves textSwitchHint at the visibility the layout gives it.
     * Any other type makes it visible.
     */
    private void initDataReceive() {
        if (mQRHdMessage.getType() == 0) return;

        getBinding().textSwitchHint.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setUiListener() {
        // Both managers are singletons, so these registrations outlive the view unless onDestroy()
        // removes them.
        HdFileReceiveManage.getInstance().addHdReceiveListener(onHdReceiveListener);
        HdConnectionManage.getInstance().addOnConnectionListener(mOnConnectionListener);

        getBinding().btnClose.setOnClickListener(onHdClickListener);
        getBinding().imageBack.setOnClickListener(onHdClickListener);
    }

    /**
     * Receive callbacks that turn transfer events into row updates, progress text and the final
     * navigation.
     */
    HdFileReceiveManage.OnHdReceiveListener onHdReceiveListener = new HdFileReceiveManage.OnHdReceiveListener() {
        @Override
        public void onHdDownloadProgress(FileTypeEnum type, String fileName, long total, long progress) {
            if (type == FileTypeEnum.app) {

            }else if (type == FileTypeEnum.video) {

            }

            // The first progress event swaps the indeterminate bar for the per-file progress
            // panel. onHdDownloadComplete() swaps them back for video and app, so only those types
            // keep the panel between files.
            if (getBinding().linearFileProgress.getVisibility() == View.GONE) {
                getBinding().linearFileProgress.setVisibility(View.VISIBLE);
                getBinding().progressbar.setVisibility(View.GONE);
            }
            // Progress is an absolute value against the total, not a percentage. The progress bar
            // takes an int, so values above Integer.MAX_VALUE are scaled down to fit.
            if (total > Integer.MAX_VALUE) {
                getBinding().mFileReceiveProgress.setMax(Integer.MAX_VALUE);
                // Example: total 3,000,000,000 and progress 1,500,000,000 give a factor of
                // 2147483647/3e9, about 0.716, so the bar is set to about 1,073,741,823, which is
                // half of the max.
                getBinding().mFileReceiveProgress.setProgress((int) (progress * ((double) Integer.MAX_VALUE / total)));
            } else {
                getBinding().mFileReceiveProgress.setMax((int) total);
                getBinding().mFileReceiveProgress.setProgress((int) progress);
            }
        }

        @Override
        public void onHdMediaDownloadStart(FileTypeEnum type, int total, int current) {
            // Shows the current item against the count for the category, such as "3/12".
            getBinding().textDownloadProgress.setText(current + "/" + total);
        }

        @Override
        public void onHdDownloadStart(FileTypeEnum type, String fileName) {

            Log.i("sockerMessage", "页面回调>onDownloadStart" + fileName);

            // Only the video and app branches set textDownloadFileName. The other types change the
            // label and icon but keep the last file name shown.
            if (type == FileTypeEnum.video) {
                getBinding().textFileType.setText("视频");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.mipmap.hdicon_import_video, 0, 0);
                getBinding().textDownloadFileName.setText(fileName);
            }else if (type == FileTypeEnum.music) {
                getBinding().textFileType.setText("音乐");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.hdicon_import_music, 0, 0);
            }else if (type == FileTypeEnum.image) {
                getBinding().textFileType.setText("图片");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.hdicon_import_image, 0, 0);
            }else if (type == FileTypeEnum.app) {
                getBinding().textDownloadFileName.setText(fileName);
                getBinding().textFileType.setText("APP");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.hdic_input_app, 0, 0);
            }else if (type == FileTypeEnum.word) {
                getBinding().textFileType.setText("WORD文档");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.hdicon_imput_word, 0, 0);
            }else if (type == FileTypeEnum.pdf) {
                getBinding().textFileType.setText("PDF/CAD");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.hdic_imput_pdf, 0, 0);
            }else if (type == FileTypeEnum.zip) {
                getBinding().textFileType.setText("Zip压缩包");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.hdic_imput_zip, 0, 0);
            }else if (type == FileTypeEnum.other) {
                getBinding().textFileType.setText("其它文件");
                getBinding().textFileType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.hdic_other_file, 0, 0);
            }
        }

        @Override
        public void onHdDownloadSuccess(FileTypeEnum type, String fileName, StateType state) {
            Log.i("sockerMessage", "页面回调>onDownloadComplete" + fileName);

            if (type == FileTypeEnum.other) {

            } else if (type == FileTypeEnum.video) {

            }else if (type == FileTypeEnum.music) {

            }else if (type == FileTypeEnum.image) {

            }else if (type == FileTypeEnum.app) {

            }else if (type == FileTypeEnum.word) {

            }else if (type == FileTypeEnum.pdf) {

            }else if (type == FileTypeEnum.zip) {

            }
        }

        @Override
        public void onHdDownloadNumChange(int total, int count) {
            // The remaining figure is total minus count; for example, total 10 and count 3 show 7.
            getBinding().textTotalNum.setText(total + "");
            getBinding().textDownloadNum.setText((total - count) + "");
        }

        @Override
        public void onHdReceiveComplete(int count) {
            // Stops the indeterminate bar's animation before leaving the screen.
            getBinding().progressbar.progressiveStop();
            ToastUtils.showToast("接收完成");

            // When isShowAd() is true, a dialog offers three exits, and each of them starts
            // another screen and finishes this one. Otherwise it goes straight to the success
            // screen. The dialog is shown before its title and listener are set.
            if (AdHdManage.getAdManage().isShowAd()){
                HdImportSuccessDialog dialog = new HdImportSuccessDialog(getActivity());
                dialog.show();
                dialog.setDialogTitle("接收完成，请在接收的文件中查看");
                dialog.setOnImportSuccessListener(new HdImportSuccessDialog.OnImportSuccessListener() {
                    @Override
                    public void onAgree() {
                        HdRewardVideoActivity.start(getActivity(),0);
                        finish();
                    }

                    @Override
                    public void onNoAgree() {
                        SuccessActivityHdHd.start(getActivity(),"接收完成");
                        finish();
                    }

                    @Override
                    public void onDaXiePay() {
                        PayActivityHdHd.start(getActivity());
                        finish();
                    }
                });
            }else {
                SuccessActivityHdHd.start(getActivity(),"接收完成");
                finish();
            }
        }

        @Override
        public void onHdDownloadComplete(FileTypeEnum type) {
            // Marks the row whose label matches the type as state 2. Video and app also restore
            // the indeterminate bar that the first progress event hid.
            if (type == FileTypeEnum.video) {
                getBinding().linearFileProgress.setVisibility(View.GONE);
                getBinding().progressbar.setVisibility(View.VISIBLE);
                updateFileReceiveInfoState("视频", 2);
            }else if (type == FileTypeEnum.music) {
                updateFileReceiveInfoState("音乐", 2);
            }else if (type == FileTypeEnum.image) {
                updateFileReceiveInfoState("图片", 2);
            }else if (type == FileTypeEnum.app) {
                getBinding().linearFileProgress.setVisibility(View.GONE);
                getBinding().progressbar.setVisibility(View.VISIBLE);
                updateFileReceiveInfoState("APP", 2);
            }else if (type == FileTypeEnum.word) {
                updateFileReceiveInfoState("WORD文档", 2);
            }else if (type == FileTypeEnum.pdf) {
                updateFileReceiveInfoState("PDF/CAD", 2);
            }else if (type == FileTypeEnum.zip) {
                updateFileReceiveInfoState("Zip压缩包", 2);
            }else if (type == FileTypeEnum.other) {
                updateFileReceiveInfoState("其它文件", 2);
            }
        }

        @Override
        public void stopHdReceive() {
            ToastUtils.showToast("已停止");
            finish();
        }

        @Override
        public void onHdPhoneInfo(PhoneType type, StateType state) {
            // Success sets the row to state 2, and any state other than success or fail sets it to
            // 1. On fail, only SMS records react, by turning the hint red with an explanatory
            // message; a failed contact or call-log item leaves its row unchanged.
            if (state == StateType.success){
                if (type == PhoneType.contact_list){
                    updatePhoneReceiveInfoState("联系人", 2);
                } else if (type == PhoneType.sms_record){
                    updatePhoneReceiveInfoState("短信", 2);
                } else if (type == PhoneType.call_phone){
                    updatePhoneReceiveInfoState("通话记录", 2);
                }
            } else if (state == StateType.fail){
                if (type == PhoneType.sms_record) {
                    getBinding().textSwitchHint.setTextColor(StringUtils.getColorValue(com.landerex.lib.R.color.text_E12A04));
                    getBinding().textSwitchHint.setText("未设置短信应用为本APP");
                }
            } else{
                if (type == PhoneType.contact_list){
                    updatePhoneReceiveInfoState("联系人", 1);
                } else if (type == PhoneType.sms_record){
                    updatePhoneReceiveInfoState("短信", 1);
                } else if (type == PhoneType.call_phone){
                    updatePhoneReceiveInfoState("通话记录", 1);
                }
            }
        }

        @Override
        public void onHdWaitReceiveFileInfo(FileTypeEnum type, int num) {
            if (type == FileTypeEnum.video) {
                addFileReceiveInfo(R.mipmap.hdicon_import_video, "视频", num + "");
            }else if (type == FileTypeEnum.music) {
                addFileReceiveInfo(R.mipmap.hdicon_import_music, "音乐", num + "");
            }else if (type == FileTypeEnum.image) {
                addFileReceiveInfo(R.mipmap.hdicon_import_image, "图片", num + "");
            }else if (type == FileTypeEnum.app) {
                addFileReceiveInfo(R.mipmap.hdic_input_app, "APP", num + "");
            }else if (type == FileTypeEnum.word) {
                addFileReceiveInfo(R.mipmap.hdicon_imput_word, "WORD文档", num + "");
            }else if (type == FileTypeEnum.pdf) {
                addFileReceiveInfo(R.mipmap.hdic_imput_pdf, "PDF/CAD", num + "");
            }else if (type == FileTypeEnum.zip) {
                addFileReceiveInfo(R.mipmap.hdic_imput_zip, "Zip压缩包", num + "");
            }else if (type == FileTypeEnum.other) {
                addFileReceiveInfo(R.mipmap.hdic_other_file, "其它文件", num + "");
            }
        }

        @Override
        public void onHdWaitReceivePhoneInfo(PhoneType type) {
            if (type == PhoneType.contact_list) {
                // Phone-data rows start with an empty total, which updatePhoneReceiveInfoState()
                // later replaces with a status text.
                addFileReceiveInfo(R.mipmap.hdicon_import_contact, "联系人", "");
            }else if (type == PhoneType.sms_record) {
                addFileReceiveInfo(R.mipmap.hdicon_import_sm, "短信", "");
            }else if (type == PhoneType.call_phone) {
                addFileReceiveInfo(R.mipmap.hdicon_import_call, "通话记录", "");
            }
        }
    };

    /**
     * Hands the same list to the adapter each time and refreshes the whole grid.
     */
    private void addFileReceiveInfo(int iconId, String name, String total) {
        HdFileReceiveInfo info = new HdFileReceiveInfo(iconId, name, total);
        fileReceiveInfoList.add(info);
        mHdFileReceiveAdapter.setData(fileReceiveInfoList);
        mHdFileReceiveAdapter.notifyDataSetChanged();


        // The check is for exactly four rows, so the delayed scroll fires once, on the fourth add,
        // and only while ads are shown. The 1500 ms delay lets the grid lay out before scrolling
        // to the bottom.
        if (fileReceiveInfoList != null && fileReceiveInfoList.size() == 4){
            if (AdHdManage.getAdManage().isShowAd()){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().mScrollView.fullScroll(View.FOCUS_DOWN);//滚动到底部
                    }
                }, 1500);
            }
        }
    }

    /**
     * Updates only the first row whose name equals fileName and stops there, so a second row with
     * the same label would keep its old state. Nothing happens when no row matches.
     */
    private synchronized void updateFileReceiveInfoState(String fileName, int state) {
        for (HdFileReceiveInfo info : fileReceiveInfoList) {
            if (info.getName().equals(fileName)) {
                info.setReceiveState(state);
                mHdFileReceiveAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets the state and also rewrites the total text for states 0, 1 and 2. Any other value
     * changes the state but keeps the old text.
     */
    private synchronized void updatePhoneReceiveInfoState(String name, int state){
        for (HdFileReceiveInfo fileReceiveInfo : fileReceiveInfoList){
            if (fileReceiveInfo.getName().equals(name)) {
                fileReceiveInfo.setReceiveState(state);
                if (state == 0) {
                    fileReceiveInfo.setTotal("等待中");
                }else if (state == 1) {
                    fileReceiveInfo.setTotal("接收中");
                }else if (state == 2) {
                    fileReceiveInfo.setTotal("接收完成");
                }
                mHdFileReceiveAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * A dropped or failed socket shows the same retry toast and closes the screen; a successful
     * connection needs no action here.
     */
    OnConnectionListener mOnConnectionListener = new OnConnectionListener() {
        @Override
        public void onSocketDisconnection(String address, Exception e) {
            ToastUtils.showToast("传输失败,请扫码重试");
            finish();
        }

        @Override
        public void onSocketConnectionFailed(String address, Exception e) {
            ToastUtils.showToast("传输失败,请扫码重试");
            finish();
        }

        @Override
        public void onSocketConnectionSuccess(String address) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the FTP client and socket held by the singletons, so a new receive starts from a
        // fresh connection.
        AppHdFtpClientManage.getInstance().disconnectFtp();
        HdConnectionManage.getInstance().closeHdClientSocket();
        // Unregisters both listeners so the singletons stop calling into this destroyed activity
        // and its binding.
        HdFileReceiveManage.getInstance().removeHdReceiveListener(onHdReceiveListener);
        HdConnectionManage.getInstance().removeOnConnectionListener(mOnConnectionListener);
        // Drops a pending scroll runnable so it cannot run after the views are gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
