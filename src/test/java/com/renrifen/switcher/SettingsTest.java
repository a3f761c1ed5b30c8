/*
 * Walks the settings tab (bottom navigation index 2) row by row in one test, keeping one main
 * activity and following each started screen with ScreenSteps. It checks the rate row's store
 * intent and saved flag, and the policy page's fallback to a packaged asset after a simulated load
 * error. It then checks the service agreement text, that the personalised-ads switch stays off on
 * a reopened privacy screen, and the app-details settings intent.
 */
package com.renrifen.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.eldaren.privacyagreement.AreementActivityHdHd;
import com.landerex.hdads.AdHdPersonalManage;
import com.landerex.lib.prefs.PreferenceUtils;
import com.renrifen.switcher.activity.HDPrivateSettingActivity;
import com.renrifen.switcher.activity.MainThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** Each row of the settings tab 我的 does what it says. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The WebView's answer to a page it cannot load, as it gives it with no network. */
    private static void noNetwork(WebView webView) {
        // The request reports the last loaded page as its URL and as the main frame, like a failed
        // top-level page load.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(webView).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            // -2 is the value of WebViewClient.ERROR_HOST_LOOKUP.
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_INTERNET_DISCONNECTED"; }
        };
        // Calls the client the activity installed directly. Whatever it loads in response is
        // recorded at once, so the next assertion needs no idle.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, error);
    }

    @Test
    public void eachSettingsRowDoesWhatItSays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainThreeActivity main = ScreenSteps.startMain();
        ((BottomNavigationBar) main.findViewById(R.id.bnve)).selectTab(2);
        ScreenSteps.idle();

        // Rate the app: the store page of this app, and share_state is saved.
        main.findViewById(R.id.linearGrade).performClick();
        Intent store = ScreenSteps.nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.renrifen.switcher", store.getDataString());
        // Tapping the rate row also stores share_state as true; the default false would fail the
        // check.
        assertTrue(PreferenceUtils.getPrefBoolean(app, "share_state", false));

        // Privacy policy: the web page, and the packaged page when the network is missing.
        main.findViewById(R.id.linearYinSiXieYi).performClick();
        AreementActivityHdHd policy = ScreenSteps.next(AreementActivityHdHd.class);
        WebView webView = policy.findViewById(com.eldaren.privacyagreement.R.id.mWebView);
        assertEquals("http://policy.example/dataswitch/oposwitcher.html", shadowOf(webView).getLastLoadedUrl());
        noNetwork(webView);
        // After the error the same WebView loads the page packaged in the app's assets.
        assertEquals("file:///android_asset/sub.html", shadowOf(webView).getLastLoadedUrl());

        // Service agreement: the packaged text.
        main.findViewById(R.id.linearServiceAgreement).performClick();
        AreementActivityHdHd agreement = ScreenSteps.next(AreementActivityHdHd.class);
        TextView text = agreement.findViewById(com.eldaren.privacyagreement.R.id.textContent);
        assertEquals(View.VISIBLE, text.getVisibility());
        // The agreement screen shows the string resource as text instead of loading a web page.
        assertEquals(app.getString(com.eldaren.privacyagreement.R.string.service_agreement), text.getText().toString());

        // Privacy settings: the personalised-ads switch is saved and shown again.
        main.findViewById(R.id.linearPrivateSetting).performClick();
        Switch ads = ScreenSteps.next(HDPrivateSettingActivity.class).findViewById(R.id.mAdSwitcher);
        // With nothing saved yet, personalised ads start switched on.
        assertTrue(ads.isChecked());
        ads.performClick();
        // One tap turns the switch off and saves the choice, as read back through
        // AdHdPersonalManage.
        assertFalse(AdHdPersonalManage.getInstance().isAdPersonalRecommend(app));
        main.findViewById(R.id.linearPrivateSetting).performClick();
        // A fresh privacy screen reads the saved value, so its switch starts unchecked.
        assertFalse(((Switch) ScreenSteps.next(HDPrivateSettingActivity.class).findViewById(R.id.mAdSwitcher)).isChecked());

        // Permission settings: the system page of this app.
        main.findViewById(R.id.linearPermissionSetting).performClick();
        Intent settings = ScreenSteps.nextIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data names this app's package, so the system page shows this app's details.
        assertEquals("package:com.renrifen.switcher", settings.getDataString());
    }
}
