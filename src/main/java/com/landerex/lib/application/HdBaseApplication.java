/*
 * An Application base class that stores itself in a static field during onCreate, so getApp
 * returns it from anywhere after that; before onCreate, getApp returns null. It holds in-memory
 * share and reward-video counters, a shared Bitmap and an ad flag, all of which start over with
 * each new process. initHttp is not called here, so a subclass or caller must run it to set up
 * HttpLib with an httpcache directory.
 */
package com.landerex.lib.application;

import android.graphics.Bitmap;

import androidx.multidex.MultiDexApplication;

import com.landerex.lib.utils.FileUtils;
import com.landerex.okhttp.http.HttpLib;

public class HdBaseApplication extends MultiDexApplication {

    private static HdBaseApplication mApp;
    private int mRewardVideoCount = 0;
    private int mShareCount = 0;
    private Bitmap pipImage = null;
    private boolean showAd = false;

    public int getShareCount() {
        return mShareCount;
    }

    public void addShareCount() {
        int count = getShareCount();
        mShareCount = count + 1;
    }

    /**
     * The value is taken only while the count is zero or less, so it seeds the counter once. The
     * two-argument form always overwrites the count and ignores flag.
     */
    public void setShareCount(int shareCount) {
        if (mShareCount <= 0) {
            mShareCount = shareCount;
        }
    }

    public void setShareCount(int shareCount, int flag) {
        mShareCount = shareCount;
    }

    public int getRewardVideoCount() {
        return mRewardVideoCount;
    }

    public void addRewardVideoCount() {
        mRewardVideoCount++;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public Bitmap getPipImage() {
        return pipImage;
    }

    public void setPipImage(Bitmap pipImage) {
        this.pipImage = pipImage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
    }

    public void initHttp() {
        HttpLib.init(this, FileUtils.getCacheFilesDir(this, "httpcache"));
    }

    public static HdBaseApplication getApp() {
        return mApp;
    }

}
