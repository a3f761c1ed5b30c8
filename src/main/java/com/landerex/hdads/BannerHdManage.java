/*
 * Picks one platform banner implementation at construction and forwards each lifecycle call to it.
 * The constructor compares the configured platform with the ConfigHdAd constants. Every public
 * method then null-checks the chosen banner, so a platform that matches no branch leaves it null
 * and turns load, onResume, onStop and destroy into no-ops.
 */
package com.landerex.hdads;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.landerex.hdads.csj.CsjBanner;
import com.landerex.hdads.gdt.GdtBanner;
import com.landerex.hdads.model.ConfigHdAd;

/**
 * The platform is read once at construction, so build this after AdHdManage has loaded its config;
 * otherwise the default platform applies.
 */
public class BannerHdManage {
    private HdBanner mHdBanner = null;

    public BannerHdManage(Activity activity, ViewGroup container) {
        // The container is painted white before any banner is attached, whatever the platform
        // turns out to be.
        container.setBackgroundColor(Color.WHITE);
        if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_CSJ) {
            mHdBanner = new CsjBanner(activity,container);
        } else if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_KS) {
            // The KS value is routed to the same GdtBanner that GDT uses.
            mHdBanner = new GdtBanner(activity, container);
        } else if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_GDT) {
            mHdBanner = new GdtBanner(activity, container);
        } else {
            int adPlatform = AdHdManage.getAdManage().getConfigAd().getAdPlatform();
        }
    }

    /**load banner广告*/
    public void load() {
        // Null when the configured platform matched no branch in the constructor.
        if (mHdBanner != null) {
            mHdBanner.load();
        }
    }


    public void onResume() {
        if (mHdBanner != null) {
            mHdBanner.onResume();
        }
    }

    public void onStop() {
        if (mHdBanner != null) {
            mHdBanner.onStop();
        }
    }

    private void stopBannerAd() {
        if (mHdBanner != null) {
            mHdBanner.stopBannerAd();
        }
    }

    /**释放*/
    public void destroy() {
        if (mHdBanner != null) {
            mHdBanner.destroy();
        }
    }


}
