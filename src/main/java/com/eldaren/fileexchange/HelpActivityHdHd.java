/*
 * A fixed help screen about connecting. initUiViews attaches a plain view model and sets the
 * toolbar title, and initUiData shows the banner in the layout's ad container.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;

import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHelpBinding;

public class HelpActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHelpBinding> {

    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivityHdHd.class);
        activity.startActivity(intent);
    }

    @Override
    public void initUiData() {
        showHdBanner(getBinding().linearAd);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel());
        setHdHdToolBarTitle("连接帮助");
    }

    /**
     * Left empty because the screen has no controls of its own to wire.
     */
    @Override
    protected void setUiListener() {

    }
}
