/*
 * Shows a full-screen splash ad and closes itself when the ad hands control back. initUiViews lays
 * the window out behind the system bars, then builds a SplashHdManage bound to the linearAd
 * container, registers the listener and shows the ad; the listener's toNextActivity callback
 * finishes the activity. The manager is held in a field so onResume and onDestroy can forward the
 * lifecycle to it.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityLaunchBinding;
import com.landerex.hdads.OnSplashListener;
import com.landerex.hdads.SplashHdManage;
import com.landerex.lib.base.HdBaseActivity;

public class HDAdLaunchActivity extends HdBaseActivity<ActivityLaunchBinding> {

    private SplashHdManage mHdSplashHdManage = null;

    public static void start(Activity context) {
        Intent starter = new Intent();
        starter.setClass(context, HDAdLaunchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initUiViews() {
        hideHdSystemUiVisibility();
        checkHdPermission();
    }

    @Override
    protected void setUiListener() {

    }

    @Override
    public void initUiData() {
    }

    private void hideHdSystemUiVisibility() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private void checkHdPermission() {
        mHdSplashHdManage = new SplashHdManage();
        mHdSplashHdManage.initHdAd(getBinding().linearAd, getActivity());
        mHdSplashHdManage.setOnSplashListener(mOnHdSplashListener);
        mHdSplashHdManage.showHdAd();
    }

    /**
     * Only toNextActivity acts: it finishes this screen, returning to the activity below it in the
     * task; toNextAdActivity does nothing.
     */
    OnSplashListener mOnHdSplashListener = new OnSplashListener() {

        @Override
        public void toNextActivity() {
            toMainNextActivity();
        }

        @Override
        public void toNextAdActivity() {

        }
    };

    private void toMainNextActivity() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume before the manager has been built or after onDestroy has
        // cleared it.
        if (mHdSplashHdManage != null) {
            mHdSplashHdManage.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHdSplashHdManage != null) {
            mHdSplashHdManage.onDestroy();
        }
        mHdSplashHdManage = null;
    }
}
