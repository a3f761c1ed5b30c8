/*
 * Checks that the 下载帮助 screen shows the store names held in the shared ad config: the test sets
 * both names on AdHdManage's config object, opens the help activity from the main screen and
 * compares each label with its fixed prefix plus the name.
 */
package com.renrifen.switcher;

import static com.renrifen.switcher.LocalFilesHost.follow;
import static com.renrifen.switcher.LocalFilesHost.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.landerex.hdads.AdHdManage;
import com.landerex.hdads.model.ConfigHdAd;
import com.renrifen.switcher.activity.HDAppDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The 下载帮助 tile of the 管理 tab opens the store names the ad config gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadHelpJobTest {

    @Test
    public void helpShowsTheStoreNamesOfTheConfig() {
        LocalFilesHost host = new LocalFilesHost().grant(LocalFilesHost.STORAGE);
        // getAdManage hands out a shared object, so the previous names are saved here and put back
        // in finally for the tests that follow.
        ConfigHdAd config = AdHdManage.getAdManage().getConfigAd();
        String harmony = config.getHarmonyAppName();
        String other = config.getOtherAppName();
        // the names the remote config brings
        config.setHarmonyAppName("鸿蒙版换机");
        config.setOtherAppName("安卓版换机");
        try {
            host.startMain().findViewById(R.id.textHelp).performClick();
            HDAppDownloadActivity help = follow(HDAppDownloadActivity.class);
            View screen = help.getWindow().getDecorView();
            assertEquals(Collections.singletonList("华为HarmonyOS NEXT鸿蒙应用市场APP名称：鸿蒙版换机"),
                    texts(screen, R.id.textHarmonyAppName));
            assertEquals(Collections.singletonList("其它品牌应用市场APP名称：安卓版换机"),
                    texts(screen, R.id.textOtherAppName));
        } finally {
            config.setHarmonyAppName(harmony);
            config.setOtherAppName(other);
        }
    }
}
