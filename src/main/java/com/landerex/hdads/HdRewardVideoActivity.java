/*
 * Opens the reward-video screen that matches the configured ad platform and waits for its result
 * under the caller's request code. It only launches screens, through two static entry points. The
 * Activity one sends CSJ to the Csj screen and KS and GDT to the Gdt screen, and returns without
 * starting anything for any other value. The Fragment one sends CSJ to Csj and every other value
 * to Gdt, so it always starts a screen.
 */
package com.landerex.hdads;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.landerex.hdads.csj.CsjRewardVideoActivity;
import com.landerex.hdads.gdt.GdtRewardVideoActivity;
import com.landerex.hdads.model.ConfigHdAd;

public class HdRewardVideoActivity  {

    /**
     * 激励视频广告界面
     *
     * @param requestCode 请求码
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent();
        if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_CSJ) {
            intent.setClass(activity, CsjRewardVideoActivity.class);
        } else if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_KS) {
            intent.setClass(activity, GdtRewardVideoActivity.class);
        } else if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_GDT) {
            intent.setClass(activity, GdtRewardVideoActivity.class);
        } else {
            int adPlatform = AdHdManage.getAdManage().getConfigAd().getAdPlatform();
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 激励视频广告界面
     *
     * @param requestCode 请求码
     */
    public static void start(Fragment fragment, int requestCode) {
        // The fragment needs to be attached, because getActivity() supplies the Intent's context
        // below.
        Intent intent = new Intent();
        if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_CSJ) {
            intent.setClass(fragment.getActivity(), CsjRewardVideoActivity.class);
        } else {
            intent.setClass(fragment.getActivity(), GdtRewardVideoActivity.class);
        }
        // The result comes back to this fragment's onActivityResult, not the host activity's.
        fragment.startActivityForResult(intent, requestCode);
    }
}
