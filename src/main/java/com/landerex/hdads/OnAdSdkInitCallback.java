package com.landerex.hdads;

/**
 * 广告sdk初始化回调
 */
public interface OnAdSdkInitCallback {

    /**
     * Called once the platform SDK has finished its init.
     */
    void initSuccess();
}
