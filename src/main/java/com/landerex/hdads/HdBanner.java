package com.landerex.hdads;

/**
 * One platform's banner ad, driven by BannerHdManage.
 */
public interface HdBanner {

    void load();

    void onResume();

    void onStop();

    void stopBannerAd();

    void destroy();
}
