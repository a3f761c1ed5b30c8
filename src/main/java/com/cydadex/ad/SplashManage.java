package com.cydadex.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.cydadex.ad.csj.CsjSplash;
import com.cydadex.ad.gdt.GdtSplash;

/**
 * Call initAd first. setOnSplashListener, showAd, onResume and onDesrtoy only reach the splash
 * once it exists.
 */
public class SplashManage {
    private HdSplash mHdSplash = null;
    private OnSplashListener onSplashListener = null;


public void onDesrtoy(){
        if(mHdSplash != null){
        mHdSplash.onDesrtoy();
        }
        }

public void onResume(){
        if(mHdSplash != null){
        mHdSplash.onResume();
        }
        }

/**
 * Reads the platform on every call; 1 and 2 both map to GDT.
 */
public void initAd(ViewGroup vg, Activity activity){
        if(AdManage.getAdManage().getConfigAd().getAdPlatform() == 0){
        mHdSplash = new CsjSplash();
        }else if(AdManage.getAdManage().getConfigAd().getAdPlatform() == 1) {
        mHdSplash = new GdtSplash();
        }else if(AdManage.getAdManage().getConfigAd().getAdPlatform() == 2) {
        mHdSplash = new GdtSplash();
        }else{
        int adPlatform = AdManage.getAdManage().getConfigAd().getAdPlatform();
        }
        mHdSplash.initAd(vg,activity);
        }

private void switcherAd(ViewGroup adContainer, Activity activity){
        if(mHdSplash != null){
        mHdSplash.onDesrtoy();
        }
        mHdSplash = null;
        mHdSplash = new GdtSplash();
        mHdSplash.initAd(adContainer, activity);
        // Reattaches the stored listener to the new GDT splash so the caller's callbacks carry
        // over.
        setOnSplashListener(this.onSplashListener);
        showAd();
        }

public void showAd(){
        if(mHdSplash != null){
        mHdSplash.showAd();
        }
        }

/**
 * The listener is kept for switcherAd. A listener set before initAd is stored but not passed to
 * the splash that initAd creates.
 */
public void setOnSplashListener(OnSplashListener listener){
        this.onSplashListener = listener;
        if(mHdSplash != null){
        mHdSplash.setOnSplashListener(listener);
        }
        }

}
