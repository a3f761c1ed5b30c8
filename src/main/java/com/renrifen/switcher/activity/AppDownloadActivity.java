/*
 * Shows a help screen that gives the app's name in the HarmonyOS NEXT app market and in other
 * brands' app markets, with a banner ad shown in the ad container.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityAppDownloadBinding;
import com.cydadex.ad.AdManage;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.viewmodel.ViewModel;

public class AppDownloadActivity extends MTitleBaseActivity<ViewModel, ActivityAppDownloadBinding> {


    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AppDownloadActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        showBanner(getBinding().linearAd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_download;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("APP下载帮助");
        setViewModel(new ViewModel());
        // Each label is the fixed prefix joined to a name read from the AdManage singleton's ad
        // config when the view is created, so later config changes show only after the activity is
        // recreated.
        getBinding().textHarmonyAppName.setText("华为HarmonyOS NEXT鸿蒙应用市场APP名称：" + AdManage.getAdManage().getConfigAd().getHarmonyAppName());
        getBinding().textOtherAppName.setText("其它品牌应用市场APP名称：" + AdManage.getAdManage().getConfigAd().getOtherAppName());
    }

    @Override
    protected void setListener() {

    }


}
