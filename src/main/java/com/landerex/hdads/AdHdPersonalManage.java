/*
 * Keeps one shared instance that reads and writes the personalised ad recommendation switch as a
 * single boolean preference through PreferenceUtils.
 */
package com.landerex.hdads;

import android.content.Context;

import com.landerex.hdads.prefs.PreferenceUtils;

/**
 * 个性化广告推荐开关，保存在广告配置里
 */
public class AdHdPersonalManage {

    /**
     * This key is shared by the getter and the setter, so the value that setAdPersonalRecommend
     * writes is the value that isAdPersonalRecommend reads back.
     */
    private static final String AD_PERSONAL_RECOMMEND = "ad_personal_recommend";

    private static AdHdPersonalManage adHdPersonalManage;

    public static AdHdPersonalManage getInstance() {
        if (adHdPersonalManage == null) {
            adHdPersonalManage = new AdHdPersonalManage();
        }
        return adHdPersonalManage;
    }

    /**
     * Personalised recommendation is on until the user turns it off.
     */
    public boolean isAdPersonalRecommend(Context context) {
        return PreferenceUtils.getPrefBoolean(context, AD_PERSONAL_RECOMMEND, true);
    }

    public void setAdPersonalRecommend(Context context, boolean isRecommend) {
        PreferenceUtils.setPrefBoolean(context, AD_PERSONAL_RECOMMEND, isRecommend);
    }
}
