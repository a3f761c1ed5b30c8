/*
 * Shows a full-screen splash ad and closes itself when the ad flow reports that it is done.
 * initViews lets the layout extend behind the system bars, then builds a SplashManage bound to the
 * ad container and this activity, attaches the listener and shows the ad. The listener's
 * toNextActivity callback finishes the activity. onResume and onDestroy pass the lifecycle on to
 * the same SplashManage, which is null before initViews runs and after destruction.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityLaunchBinding;
import com.cydadex.ad.OnSplashListener;
import com.cydadex.ad.SplashManage;
import com.cydadex.library.base.BaseActivity;

public class AdLaunchActivity extends BaseActivity<ActivityLaunchBinding> {
    private SplashManage mSplashManage = null;


    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AdLaunchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initViews() {
        hideSystemUiVisibility();
        checkPermission();
    }


    private void hideSystemUiVisibility() {
        View decorView = getWindow().getDecorView();
        // These layout flags let content draw under the status bar without hiding the bars; the
        // stable flag keeps the insets fixed when bar visibility changes.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
    }


    /**
     * Only sets up and shows the splash ad, in this order: init with the container and activity,
     * attach the listener, then show.
     */
    private void checkPermission() {
        mSplashManage = new SplashManage();
        mSplashManage.initAd(getBinding().linearAd, getActivity());
        mSplashManage.setOnSplashListener(mOnSplashListener);
        mSplashManage.showAd();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * toNextAdActivity is ignored; only toNextActivity ends this screen.
     */
    OnSplashListener mOnSplashListener = new OnSplashListener() {
        @Override
        public void toNextAdActivity() {
        }

        @Override
        public void toNextActivity() {
            toMainNextActivity();
        }
    };

    /**
     * No new screen is launched here: finishing returns to the activity that called start().
     */
    private void toMainNextActivity() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSplashManage != null) {
            mSplashManage.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashManage != null) {
            mSplashManage.onDesrtoy();
        }
        // Clearing the field makes the null checks skip any later lifecycle forwarding.
        mSplashManage = null;
    }

}
