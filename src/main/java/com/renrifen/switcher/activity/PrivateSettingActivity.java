/*
 * Shows a privacy screen with one switch for whether ads are personalized. The switch starts from
 * the value AdPersonalManage reports for the application, and each toggle writes the new value
 * back through the same singleton.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityPrivateSettingBinding;
import com.cydadex.ad.AdPersonalManage;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.viewmodel.ViewModel;

public class PrivateSettingActivity extends MTitleBaseActivity<ViewModel, ActivityPrivateSettingBinding> {

    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, PrivateSettingActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_setting;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("隐私设置");
        setViewModel(new ViewModel());
        // Seeds the switch from the stored preference, so the screen opens showing the current
        // choice.
        getBinding().mAdSwitcher.setChecked(AdPersonalManage.getInstance().isAdPersonalRecommend(getApplication()));
    }

    @Override
    protected void setListener() {
        getBinding().mAdSwitcher.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * Saves every checked change immediately; there is no save or cancel step.
     */
    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AdPersonalManage.getInstance().setAdPersonalRecommend(getApplication(),isChecked);

        }
    };
    @Override
    public void initData() {

    }
}
