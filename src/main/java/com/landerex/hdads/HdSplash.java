package com.landerex.hdads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One platform's splash ad, driven by SplashHdManage. When the splash ends it calls the
 * listener's toNextActivity.
 */
public interface HdSplash {

    void initAd(ViewGroup container, Activity activity);

    void setOnSplashListener(OnSplashListener listener);

    void showAd();

    void onResume();

    void onDestroy();
}
