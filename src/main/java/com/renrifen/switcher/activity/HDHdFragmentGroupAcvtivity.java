/*
 * Hosts the recent-files fragment under a toolbar titled for recent items. It uses a plain
 * BaseViewModel, and its listener and data hooks are left empty, since the fragment does the work.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityHdFragmentGroupBinding;
import com.renrifen.switcher.fragment.HDRecentFileFragmente;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.viewmodel.BaseViewModel;

public class HDHdFragmentGroupAcvtivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdFragmentGroupBinding> {


    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HDHdFragmentGroupAcvtivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_fragment_group;
    }

    @Override
    protected void initUiViews() {

        setHdViewModel(new BaseViewModel<>());

        setHdHdToolBarTitle("最近");

        initFragment();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the earlier fragment into
        // this container, so adding another would stack a second copy.
        if (fm.findFragmentById(R.id.layoutGroupFragment) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Fragment mFragment = HDRecentFileFragmente.getNewFragment();
        ft.add(R.id.layoutGroupFragment, mFragment);
        ft.commit();
    }

    @Override
    protected void setUiListener() {

    }

    @Override
    public void initUiData() {

    }
}
