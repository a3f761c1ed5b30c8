/*
 * Wraps one floating banner ad, chosen from the configured ad platform, and forwards load,
 * lifecycle and release calls to it. Each forwarder checks the banner for null, so with platform 0
 * or an unmatched value every call does nothing.
 */
package com.cydadex.ad;

import android.app.Activity;

import com.cydadex.ad.gdt.GdtSuspensionBanner;

public class SuspensionBannerManage {
    private HdSuspensionBanner mHdBanner = null;

    public SuspensionBannerManage(Activity activity) {
        // Platform codes 1 and 2 both build the same banner type, and any other code leaves
        // mHdBanner null.
        if (AdManage.getAdManage().getConfigAd().getAdPlatform() == 0) {
        } else if (AdManage.getAdManage().getConfigAd().getAdPlatform() == 1) {
            mHdBanner = new GdtSuspensionBanner(activity);
        } else if (AdManage.getAdManage().getConfigAd().getAdPlatform() == 2) {
            mHdBanner = new GdtSuspensionBanner(activity);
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
