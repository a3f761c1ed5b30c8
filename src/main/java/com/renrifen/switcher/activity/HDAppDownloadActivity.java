/*
 * Help screen that shows a banner ad and the names of this app to search for in app stores.
 * initUiViews sets the title, installs a plain BaseViewModel and fills the two labels from the ad
 * configuration held by AdHdManage; initUiData then places the banner into linearAd.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityHdAppDownloadBinding;
import com.landerex.hdads.AdHdManage;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.viewmodel.BaseViewModel;

public class HDAppDownloadActivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdAppDownloadBinding> {
    public static void start(Activity context) {
        Intent starter = new Intent();
        starter.setClass(context, HDAppDownloadActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initUiData() {
        showHdBanner(getBinding().linearAd);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_app_download;
    }

    @Override
    protected void initUiViews() {
        setHdHdToolBarTitle("APP下载帮助");
        setHdViewModel(new BaseViewModel<>());
        // Each label is a fixed prefix plus a name from the config, so a null name would appear as
        // the text "null".
        getBinding().textHarmonyAppName.setText("华为HarmonyOS NEXT鸿蒙应用市场APP名称："
                + AdHdManage.getAdManage()
                .getConfigAd().getHarmonyAppName());
        getBinding().textOtherAppName.setText("其它品牌应用市场APP名称："
                + AdHdManage.getAdManage()
                .getConfigAd().getOtherAppName());


    }

    @Override
    protected void setUiListener() {

    }
}
