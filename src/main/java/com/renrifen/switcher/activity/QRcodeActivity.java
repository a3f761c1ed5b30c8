package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityHdQrcodeBinding;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;

/**
 * Camera QR scanning screen started for result; the first decoded text is returned to the caller
 * and the screen closes. The camera is started with its scan frame and detection in onStart,
 * stopped in onStop and the view is released in onDestroy, so the camera runs only while the
 * screen is visible. Decoding results reach this activity through the QRCodeView.Delegate
 * callbacks registered in setUiListener.
 */
public class QRcodeActivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdQrcodeBinding> implements QRCodeView.Delegate {

    /**
     * The caller receives the scanned text in onActivityResult, under QRCODE_SCAN_RESULT, with the
     * requestCode it passed here.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, QRcodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final String QRCODE_SCAN_RESULT = "result";
    public final int IMAGE_REQUEST_CODE = 1000;
    public final int SELECT_PIC_KITKAT = 1001;

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_qrcode;
    }

    @Override
    public void initUiData() {

    }

    @Override
    protected void initUiViews() {
        setHdHdToolBarTitle("扫一扫");
        setHdViewModel(new BaseViewModel());
    }

    @Override
    protected void setUiListener() {
        getBinding().zxingview.setDelegate(this);
    }

    private void scan(String picturePath) {
        // Decodes the image file at picturePath synchronously. An empty or null result shows a
        // toast; any other text takes the same return path as a camera scan.
        String result = QRCodeDecoder.syncDecodeQRCode(picturePath);
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToast("扫描为空!");
        } else {
            onScanQRCodeSuccess(result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera must be started before the scan frame is drawn and detection begins.
        getBinding().zxingview.startCamera();
        getBinding().zxingview.showScanRect();
        getBinding().zxingview.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop runs.
        getBinding().zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getBinding().zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent = new Intent();
        intent.putExtra(QRCODE_SCAN_RESULT, result);
        // The result intent is set before finish so the caller sees RESULT_OK with the text.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        System.out.print("");
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        System.out.print("");
    }
}
