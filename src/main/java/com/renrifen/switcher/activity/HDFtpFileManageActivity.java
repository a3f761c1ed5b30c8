package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityFtpManageBinding;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.hdftp.ServerFtplet;
import com.landerex.lib.interfaces.NoDoubleClickListener;
import com.landerex.lib.utils.AndroidDevices;
import com.landerex.lib.viewmodel.BaseViewModel;

public class HDFtpFileManageActivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityFtpManageBinding> {

    public static void start(Activity mActivity) {
        Intent intent = new Intent();
        intent.setClass(mActivity, HDFtpFileManageActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Assigned in initUiData; showHint and the button listener both dereference it.
     */
    private ServerFtplet ftp;

    @Override
    public void initUiData() {
        ftp = ServerFtplet.getInstance();
        String html = "当前WiFi: <font color='#F4652D'>" + AndroidDevices.getConnectWifiSsid(getActivity().getApplication()) + "</font>";
        getBinding().textWifiName.setText(Html.fromHtml(html));
        showHint();

    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_ftp_manage;
    }

    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel());
        setHdHdToolBarTitle("局域网");
        showHdBigNative(getBinding().linearAd, 5, -1);
    }

    @Override
    protected void setUiListener() {
        getBinding().btnOpen.setOnClickListener(new BtnDoubleClickListener());
    }

    /**
     * Starts the server when it is closed and stops it when it is open, then redraws the hints.
     */
    private class BtnDoubleClickListener extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {
            if (!ftp.isOpen()) {
                ftp.startHd();
            }else {
                ftp.stopHdFtp();
            }
            // Reads isOpen() again after the start or stop, so if the server did not start, the
            // screen stays in its closed state.
            showHint();
        }
    }

    private void showHint() {
        if (ftp.isOpen()) {
            getBinding().btnOpen.setText("关闭");
            getBinding().textHint1.setText("在计算机我的电脑或浏览器中输入");
            getBinding().textHint2.setVisibility(View.VISIBLE);
            getBinding().textNetAddress.setVisibility(View.VISIBLE);
            getBinding().textNetAddress.setText("ftp://" + AndroidDevices.getLocalIpAddress() + ":" + ServerFtplet.DEFAULT_PORT + "/");
        } else {
            getBinding().btnOpen.setText("打开");
            getBinding().textHint1.setText("打开后可以在计算机上管理手机上的文件请确保设备和计算机在同一局域网");
            getBinding().textHint2.setVisibility(View.GONE);
            getBinding().textNetAddress.setVisibility(View.GONE);
        }
    }
}
