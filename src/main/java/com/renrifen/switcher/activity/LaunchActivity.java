/*
 * Holds the app's launch screen: it makes sure the privacy agreement has been accepted, then after
 * a delay shows a splash ad or goes straight to MainThreeActivity. The stored "privacy" flag picks
 * the path. If it is unset, PrivacyDialog is shown: declining closes the screen, and accepting
 * saves the flag, notifies the application and continues. If it is already set, checkPermission
 * runs at once. The activity forwards onResume and onDestroy to the splash ad manager, and on
 * destroy it clears the shared Handler's pending callbacks so no delayed step fires later.
 */
package com.renrifen.switcher.activity;

import android.os.Handler;
import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.application.HDSwitcherApplicationHd;
import com.renrifen.switcher.databinding.ActivityLaunchBinding;
import com.landerex.hdads.AdHdManage;
import com.landerex.hdads.OnAdSdkInitCallback;
import com.landerex.hdads.OnSplashListener;
import com.landerex.hdads.SplashHdManage;
import com.landerex.lib.base.HdBaseActivity;
import com.landerex.lib.prefs.PreferenceUtils;
import com.eldaren.privacyagreement.PrivacyDialog;

public class LaunchActivity extends HdBaseActivity<ActivityLaunchBinding> {

    /**
     * Preference key for the accepted-privacy flag; it is read with a default of false, so a fresh
     * install always shows the dialog first.
     */
    private final String PRIVACY = "privacy";
    private PrivacyDialog mPrivacyDialog = null;
    private SplashHdManage mSplashHdManage = null;

    /**
     * Both delayed steps, the 1500 ms ad check and the 2000 ms no-ad wait, are posted on this
     * handler.
     */
    private Handler handler = new Handler();

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initUiViews() {
        hideSystemUiVisibility();
        serviceAgreement();
    }

    @Override
    public void initUiData() {

    }

    @Override
    protected void setUiListener() {

    }

    private void hideSystemUiVisibility() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void serviceAgreement() {
        // Only the first launch, or any launch before agreement, shows the dialog; later launches
        // go directly to the timed ad check.
        if (!PreferenceUtils.getPrefBoolean(getApplication(), PRIVACY, false)) {
            mPrivacyDialog = new PrivacyDialog(this);
            mPrivacyDialog.setOnPrivacyBtnClickListener(onPrivacyBtnClickListener);
            mPrivacyDialog.show();
        } else {
            checkPermission();
        }
    }


    PrivacyDialog.OnPrivacyBtnClickListener onPrivacyBtnClickListener = new PrivacyDialog.OnPrivacyBtnClickListener() {
        @Override
        public void onNotAgree() {
            finish();
        }

        @Override
        public void onAgree() {
            // The flag is saved before continuing, so the next launch takes the else branch in
            // serviceAgreement.
            PreferenceUtils.setPrefBoolean(getApplication(), PRIVACY, true);
            HDSwitcherApplicationHd.getSwitcherApplication().agreeHdPrivacyPolicy();
            checkPermission();
        }
    };

    private void showSplashAd() {
        mSplashHdManage = new SplashHdManage();
        // The splash ad is rendered into the layout's linearAd container.
        mSplashHdManage.initHdAd(getBinding().linearAd,getActivity());
        mSplashHdManage.setOnSplashListener(mOnSplashListener);
        mSplashHdManage.showHdAd();
    }

    OnSplashListener mOnSplashListener = new OnSplashListener(){
        @Override
        public void toNextActivity() {//广告时间到，跳转到指定Activity
            toMainNextActivity();
        }

        @Override
        public void toNextAdActivity() {//点击广告，跳转到指定Activity

        }
    };

    private void checkPermission() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If ads are off, the main screen opens after a second delay. If the ad SDK is not
                // ready yet, the splash waits for its init callback.
                if (AdHdManage.getAdManage().isShowAd()) {
                    if (AdHdManage.getAdManage().isInitAdSuccess()) {
                        showSplashAd();
                    } else {
                        // Only initSuccess is handled, so the splash appears once the SDK finishes
                        // initialising.
                        AdHdManage.getAdManage().setAdInitCallback(new OnAdSdkInitCallback() {
                            @Override
                            public void initSuccess() {
                                showSplashAd();
                            }
                        });
                    }
                } else {
                    noAdToNextActivity();
                }
            }
        }, 1500);
    }

    /**
     * Example: with ads disabled, the main screen opens 1500 + 2000 = 3500 ms after
     * checkPermission is called.
     */
    private void noAdToNextActivity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toMainNextActivity();
            }
        }, 2000);
    }

    private void toMainNextActivity() {
        MainThreeActivity.start(getActivity());
        // Finishing removes the launch screen from the back stack, so Back on the main screen does
        // not return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mSplashHdManage!=null)mSplashHdManage.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSplashHdManage!=null)mSplashHdManage.onDestroy();
        // The manager is set to null after destroy so onResume's null check cannot reach a
        // destroyed instance.
        mSplashHdManage = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
