/*
 * Static help screen for connecting devices: it sets the toolbar title, shows a banner ad in its
 * ad container and has no listeners of its own.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;

import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityHelpBinding;

public class HelpActivity extends MTitleBaseActivity<ViewModel, ActivityHelpBinding> {

    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,HelpActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // The banner goes into the layout's ad container once the base class asks for data.
        showBanner(getBinding().linearAd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews() {
        setViewModel(new ViewModel());
        setToolBarTitle("连接帮助");
    }

    @Override
    protected void setListener() {

    }
}
