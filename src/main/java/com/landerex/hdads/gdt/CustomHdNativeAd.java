/*
 * Fills each NativeAdContainer in the given list with its own GDT native ad and keeps every ad it
 * creates, so destroy can release them all together.
 */
package com.landerex.hdads.gdt;

import android.app.Activity;

import com.landerex.hdads.HdNative;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染原生广告，每个NativeAdContainer展示一条
 */
public class CustomHdNativeAd {

    private Activity mActivity;
    private List<NativeAdContainer> mContainerList;
    private List<HdNative> mHdNativeList = new ArrayList<>();

    /**
     * The list is read when load runs, so containers added to it before then are filled too.
     */
    public CustomHdNativeAd(Activity activity, List<NativeAdContainer> containerList) {
        this.mActivity = activity;
        this.mContainerList = containerList;
    }

    /**
     * 加载广告，每个容器一条
     */
    public void load() {
        for (NativeAdContainer container : mContainerList) {
            HdNative hdNative = new GdtNative();
            hdNative.initAd(container, mActivity);
            hdNative.showAd();
            // The ad is recorded here so destroy can reach it; calling load again adds another ad
            // for each container, and the list keeps both sets.
            mHdNativeList.add(hdNative);
        }
    }

    /**
     * 释放
     */
    public void destroy() {
        for (HdNative hdNative : mHdNativeList) {
            hdNative.destroy();
        }
        // With the list cleared, a second destroy does nothing, and a later load starts again from
        // an empty list.
        mHdNativeList.clear();
    }
}
