/*
 * Picks a native ad implementation from the configured platform, binds it to the given container
 * and activity, and forwards show and release calls to it. The constructor must run first because
 * it does the binding. A platform with no match leaves the ad null, so later calls do nothing.
 */
package com.landerex.hdads;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.landerex.hdads.csj.CsjNative;
import com.landerex.hdads.gdt.GdtNative;
import com.landerex.hdads.model.ConfigHdAd;

public class NativeManage {
    private HdNative mHdNative = null;

    public NativeManage(Activity activity, ViewGroup container) {
        // The container is set to white before the platform check, so it changes even when no ad
        // gets created.
        container.setBackgroundColor(Color.WHITE);
        if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_CSJ) {
            mHdNative = new CsjNative();
        } else if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_KS) {
            mHdNative = new GdtNative();
        } else if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_GDT) {
            mHdNative = new GdtNative();
        } else {
            int adPlatform = AdHdManage.getAdManage().getConfigAd().getAdPlatform();
        }
        if (mHdNative != null) {
            mHdNative.initAd(container, activity);
        }
    }

    /**
     * Destroys the current ad, then binds a new GdtNative to the same container and shows it at
     * once.
     */
    private void switcherAd(Activity activity, ViewGroup container) {
        if (mHdNative != null) {
            mHdNative.destroy();
        }
        mHdNative = null;
        mHdNative = new GdtNative();
        mHdNative.initAd(container, activity);
        load();
    }

    /**
     * 展示原生广告
     */
    public void load() {
        if (mHdNative != null) {
            mHdNative.showAd();
        }
    }


    public void onResume() {
    }

    public void onStop() {
    }

    /**
     * 释放
     */
    public void destroy() {
        if (mHdNative != null) {
            mHdNative.destroy();
        }
    }
}
