// Stand-in for the CSJ (Pangle) ad SDK's banner ad. It has no ad to show, so load and the
// lifecycle calls leave the container as BannerHdManage set it up.
package com.landerex.hdads.csj;

import android.app.Activity;
import android.view.ViewGroup;

import com.landerex.hdads.HdBanner;

public class CsjBanner implements HdBanner {

    public CsjBanner(Activity activity, ViewGroup container) {
    }

    @Override
    public void load() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void stopBannerAd() {
    }

    @Override
    public void destroy() {
    }
}
