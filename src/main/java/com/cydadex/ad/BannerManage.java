package com.cydadex.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.cydadex.ad.csj.CsjBanner;
import com.cydadex.ad.gdt.GdtBanner;

/**
 * The platform is read once at construction, so build this after AdManage has loaded its config;
 * otherwise the default platform applies.
 */
public class BannerManage {
    private HdBanner mHdBanner = null;

    public BannerManage(Activity activity, ViewGroup container) {
        // The container turns white even when no banner is created.
        container.setBackgroundColor(Color.WHITE);
        // Platforms 1 and 2 both use GDT. Any other value leaves no banner, and every method below
        // then does nothing.
        if (AdManage.getAdManage().getConfigAd().getAdPlatform() == 0) {
            mHdBanner = new CsjBanner(activity,container);
        } else if (AdManage.getAdManage().getConfigAd().getAdPlatform() == 1) {
            mHdBanner = new GdtBanner(activity, container);
        } else if (AdManage.getAdManage().getConfigAd().getAdPlatform() == 2) {
            mHdBanner = new GdtBanner(activity, container);
        } else {
            int adPlatform = AdManage.getAdManage().getConfigAd().getAdPlatform();
        }
    }

    /**load banner广告*/
    public void load() {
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
