package com.renrifen.switcher.application;

import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;
import com.landerex.hdads.AdHdManage;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.prefs.PreferenceUtils;

/**
 * The application class named by the manifest. The parts that read phone data, start the ad SDK or open
 * the transfer socket start only once the user has agreed to the privacy policy: at once on a later
 * launch, or from LaunchActivity's consent dialog through agreeHdPrivacyPolicy.
 */
public class HDSwitcherApplicationHd extends HdBaseApplication {

    //与LaunchActivity中保存同意状态的key一致
    private static final String PRIVACY = "privacy";

    private static HDSwitcherApplicationHd mSwitcherApplication;

    public static HDSwitcherApplicationHd getSwitcherApplication() {
        return mSwitcherApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSwitcherApplication = this;
        initHttp();
        if (PreferenceUtils.getPrefBoolean(this, PRIVACY, false)) {
            agreeHdPrivacyPolicy();
        }
    }

    /**
     * 同意隐私政策后进行初始化
     */
    public void agreeHdPrivacyPolicy() {
        AdHdManage.getAdManage().init(this);
        HdResourseManage.getInstance().init(this);
        HdConnectionManage.getInstance().init(this);
    }
}
