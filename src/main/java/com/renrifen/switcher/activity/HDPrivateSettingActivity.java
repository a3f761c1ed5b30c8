/*
 * Shows a single switch that reads and writes the personalized ad recommendation setting held by
 * AdHdPersonalManage.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityHdPrivateSettingBinding;
import com.landerex.hdads.AdHdPersonalManage;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.viewmodel.BaseViewModel;

/**
 * 隐私设置
 */
public class HDPrivateSettingActivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdPrivateSettingBinding> {
    public static void start(Activity mContext) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, HDPrivateSettingActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_private_setting;
    }

    @Override
    protected void initUiViews() {
        setHdHdToolBarTitle("隐私设置");
        setHdViewModel(new BaseViewModel<>());
        // The switch starts from the stored setting; the listener is attached separately in
        // setUiListener, and from then on each toggle stores the new state at once.
        getBinding().mAdSwitcher.setChecked(AdHdPersonalManage.getInstance().isAdPersonalRecommend(getApplication()));
    }

    @Override
    protected void setUiListener() {
        getBinding().mAdSwitcher.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void initUiData() {

    }

    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Persists the new checked value through the application context as soon as the switch
            // changes.
            AdHdPersonalManage.getInstance().setAdPersonalRecommend(getApplication(), b);
        }
    };
}
