/*
 * Turns an FTP server on and off and tells the user how to reach it from a computer. initData
 * stores the ServerFtplet singleton in ftp, shows the connected WiFi name and renders the current
 * state. The button listener and showHint both read ftp, so both depend on initData having run
 * first. Each click flips the server according to ftp.isOpen(), then calls showHint again, so the
 * button label, hints and address always follow the state the server reports.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityFtpManageBinding;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.ftp.ServerFtplet;
import com.cydadex.library.interfaces.NoDoubleClickListener;
import com.cydadex.library.utils.AndroidDevices;
import com.cydadex.library.viewmodel.ViewModel;

public class FtpFileManageActivity extends MTitleBaseActivity<ViewModel, ActivityFtpManageBinding> {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FtpFileManageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ftp_manage;
    }

    @Override
    public void initData() {
        ftp = ServerFtplet.getInstance();
        // Only the network name sits inside the font tag, so Html.fromHtml colours the name and
        // leaves the "当前WiFi: " prefix in the normal text colour.
        String text = "当前WiFi: <font color='#F4652D'>" + AndroidDevices.getConnectWifiSsid(getActivity().getApplication())
                + "</font>";
        getBinding().textWifiName.setText(Html.fromHtml(text));
        showHint();
    }

    @Override
    protected void initViews() {
        setViewModel(new ViewModel());
        setToolBarTitle("局域网");
        showBigNative(getBinding().linearAd, 5, -1);
    }

    @Override
    protected void setListener() {
        getBinding().btnOpen.setOnClickListener(new BtnDoubleClickListener());
    }

    /**
     * Switches the whole panel between an "open" and a "closed" layout. The closed branch also
     * hides the second hint and the address, so no stale address stays visible after the server
     * stops.
     */
    private void showHint() {
        if (ftp.isOpen()) {
            getBinding().btnOpen.setText("关闭");
            getBinding().textHint1.setText("在计算机我的电脑或浏览器中输入");
            getBinding().textHint2.setVisibility(View.VISIBLE);
            getBinding().textNetAddress.setVisibility(View.VISIBLE);
            // The address is rebuilt from the current local IP on every call. The port 3335 is
            // written into the string here and is not read from ftp.
            getBinding().textNetAddress.setText("ftp://" + AndroidDevices.getLocalIpAddress() + ":3335/");
        } else {
            getBinding().btnOpen.setText("打开");
            getBinding().textHint1.setText("打开后可以在计算机上管理手机上的文件" +
                    "请确保设备和计算机在同一局域网");
            getBinding().textHint2.setVisibility(View.GONE);
            getBinding().textNetAddress.setVisibility(View.GONE);
        }
    }

    private ServerFtplet ftp;

    /**
     * The branch is picked from the state at click time, so one click starts a stopped server and
     * the next click stops it.
     */
    private class BtnDoubleClickListener extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {
            if (!ftp.isOpen()) {
                ftp.start();
            } else {
                ftp.stop();
            }
            showHint();
        }
    }


}
