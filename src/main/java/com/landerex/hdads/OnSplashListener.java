package com.landerex.hdads;

/**
 * 开屏广告回调
 */
public interface OnSplashListener {

    /**
     * 广告时间到或跳过，跳转到下一个界面
     */
    void toNextActivity();

    /**
     * 点击广告，跳转到广告界面
     */
    void toNextAdActivity();
}
