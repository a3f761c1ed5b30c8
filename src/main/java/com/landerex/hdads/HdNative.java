package com.landerex.hdads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One platform's native ad, driven by NativeManage. initAd gives it the container it shows in.
 */
public interface HdNative {

    void initAd(ViewGroup container, Activity activity);

    void showAd();

    void destroy();
}
