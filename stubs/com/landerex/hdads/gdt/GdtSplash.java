// Stand-in for the GDT (Tencent) ad SDK's splash ad. It shows no ad: showAd ends the splash at once
// by calling the listener's toNextActivity (posted on the main thread, as the SDK calls back), so
// the launch flow goes on.
package com.landerex.hdads.gdt;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.landerex.hdads.HdSplash;
import com.landerex.hdads.OnSplashListener;

public class GdtSplash implements HdSplash {

    private OnSplashListener mOnSplashListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mSplashEnd = new Runnable() {
        @Override
        public void run() {
            if (mOnSplashListener != null) {
                mOnSplashListener.toNextActivity();
            }
        }
    };

    @Override
    public void initAd(ViewGroup container, Activity activity) {
    }

    @Override
    public void setOnSplashListener(OnSplashListener listener) {
        this.mOnSplashListener = listener;
    }

    @Override
    public void showAd() {
        mHandler.post(mSplashEnd);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mSplashEnd);
        mOnSplashListener = null;
    }
}
