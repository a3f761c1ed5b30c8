/*
 * Builds the splash ad for the configured platform and relays show, resume, destroy and listener
 * calls to it. initHdAd creates the implementation and hands it the container and activity. The
 * other methods null-check the current splash, so they do nothing if called before initHdAd or
 * when the platform matches no branch. The listener is also kept in a field, so a replacement
 * splash can receive it again.
 */
package com.landerex.hdads;

import android.app.Activity;
import android.view.ViewGroup;

import com.landerex.hdads.csj.CsjSplash;
import com.landerex.hdads.gdt.GdtSplash;
import com.landerex.hdads.model.ConfigHdAd;

/**
 * Call initHdAd first. setOnSplashListener, showHdAd, onResume and onDestroy only reach the splash
 * once it exists.
 */
public class SplashHdManage {
    private HdSplash mHdSplash = null;
    private OnSplashListener onSplashListener = null;


public void onDestroy(){
        if(mHdSplash != null){
        mHdSplash.onDestroy();
        }
        }

public void onResume(){
        if(mHdSplash != null){
        mHdSplash.onResume();
        }
        }

public void initHdAd(ViewGroup vg, Activity activity){
        if(AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_CSJ){
        mHdSplash = new CsjSplash();
        }else if(AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_KS) {
        mHdSplash = new GdtSplash();
        }else if(AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_GDT) {
        mHdSplash = new GdtSplash();
        }else{
        int adPlatform = AdHdManage.getAdManage().getConfigAd().getAdPlatform();
        }
        if(mHdSplash != null){
        mHdSplash.initAd(vg,activity);
        }
        }

/**
 * Destroys the current splash, then builds a GdtSplash in the given container, re-sends the stored
 * listener and shows it. This order matters because setOnSplashListener and showHdAd act on
 * whatever mHdSplash holds when they run.
 */
private void switcherAd(ViewGroup adContainer, Activity activity){
        if(mHdSplash != null){
        mHdSplash.onDestroy();
        }
        mHdSplash = null;
        mHdSplash = new GdtSplash();
        mHdSplash.initAd(adContainer, activity);
        setOnSplashListener(this.onSplashListener);
        showHdAd();
        }

public void showHdAd(){
        if(mHdSplash != null){
        mHdSplash.showAd();
        }
        }

/**
 * The listener is kept for switcherAd. A listener set before initHdAd is stored but not passed to
 * the splash that initHdAd creates.
 */
public void setOnSplashListener(OnSplashListener listener){
        this.onSplashListener = listener;
        if(mHdSplash != null){
        mHdSplash.setOnSplashListener(listener);
        }
        }

}
