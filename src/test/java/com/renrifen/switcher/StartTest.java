/*
 * Drives the app from its launcher entry through consent, splash and main screen under
 * Robolectric. Each step is checked through shadows of the main looper, dialogs, toasts and
 * started intents. setUp registers providers on the application and installs a loopback HTTPS
 * proxy that records the ad-config request line; tearDown closes the socket server that consent
 * starts and restores the proxy properties. startProgram builds LaunchActivity,
 * awaitStartedActivity polls for the intent it launches, and mainScreenStartedBy or
 * agreeToMainScreen build MainThreeActivity from that intent. The tab, dialog, permission and Back
 * helpers each idle the main looper after acting, so assertions see the settled state.
 */
package com.renrifen.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;
import com.eldaren.privacyagreement.PrivacyDialog;
import com.landerex.hdads.AdHdPersonalManage;
import com.landerex.hdads.gdt.GdtRewardVideoActivity;
import com.landerex.lib.prefs.PreferenceUtils;
import com.luozm.captcha.dialog.SlideVerifyDialog;
import com.renrifen.switcher.activity.HDPrivateSettingActivity;
import com.renrifen.switcher.activity.LaunchActivity;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.fragment.HDRecentFileFragmente;
import com.renrifen.switcher.fragment.HDSettingHdFragment;
import com.renrifen.switcher.fragment.TwoAPPManageHdFragment;
import com.renrifen.switcher.shell.StandInProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The program's start: LaunchActivity with the privacy consent, the splash through the ad stand-in, and the
 * main screen's tabs, storage-permission gate and double-Back exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The four storage permissions that the settings-page test grants to the shadow application
     * after the run-time request has been refused.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The application of the current Robolectric run, used for preferences, permissions and the
     * package's launch intent.
     */
    private Application app;
    /**
     * Created fresh in setUp and closed in tearDown, so each test sees only the config requests it
     * caused.
     */
    private ConfigFetchProxy configFetch;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Runs before any activity is built, so whatever it registers on the application is in
        // place when LaunchActivity starts.
        StandInProviders.registerProviders(app);
        // Creating the proxy sets the JVM's https.proxyHost and https.proxyPort, so it must exist
        // before any screen or the application fetches the ad config.
        configFetch = new ConfigFetchProxy();
    }

    @After
    public void tearDown() throws IOException {
        // Consent started the transfer socket server (the application class does it); close it again.
        if (PreferenceUtils.getPrefBoolean(app, "privacy", false)) {
            HdConnectionManage.getInstance().closeTcpSocketService();
        }
        // Restores the earlier proxy properties, then closes the server socket, which also ends
        // the accept thread.
        configFetch.close();
    }

    @Test
    public void agreeingLeadsThroughTheSplashToTheMainScreenAndItsTabs() {
        LaunchActivity launch = startProgram();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The consent dialog must already be up, because startProgram idled the looper after
        // building the launch screen.
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        // Agreeing both dismisses the dialog and stores the "privacy" preference that tearDown and
        // later starts read.
        privacy.findViewById(com.eldaren.privacyagreement.R.id.textAgree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(PreferenceUtils.getPrefBoolean(app, "privacy", false));

        // The splash (GDT stand-in) ends right after the 1.5 s wait; the no-ad path would wait 2 s more.
        MainThreeActivity main = mainScreenStartedBy(launch);
        assertTrue(launch.isFinishing());
        // The fetch reaches the proxy as an HTTPS CONNECT line, which shows it went through the
        // JVM proxy properties; only the first recorded line is checked.
        assertTrue(configFetch.awaitRequest().startsWith("CONNECT ad-config.example:443"));

        BottomNavigationBar bar = main.findViewById(R.id.bnve);
        // Position 1 is the 管理 tab, which is selected when the main screen opens.
        assertEquals(1, bar.getCurrentSelectedPosition());
        Fragment manage = shownTab(main);
        assertTrue(manage instanceof TwoAPPManageHdFragment);
        // Ads are on: the manage tab's banner container went to the banner, and the slide-verify dialog shows.
        View banner = manage.getView().findViewById(R.id.linearAd);
        // The cast fails if linearAd's background is anything but a ColorDrawable; white is what
        // the banner leaves there.
        assertEquals(Color.WHITE, ((ColorDrawable) banner.getBackground()).getColor());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SlideVerifyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tapTab(main, "我的");
        assertTrue(shownTab(main) instanceof HDSettingHdFragment);

        // Without storage permission 最近 sends the bar back to 管理, explains, then asks the system.
        tapTab(main, "最近");
        // The bar is put back to 1 instead of staying on 0 while the permission is missing.
        assertEquals(1, bar.getCurrentSelectedPosition());
        assertTrue(shownTab(main) instanceof TwoAPPManageHdFragment);
        // The explanation dialog must show this exact text; its positive button leads to the
        // system request.
        clickPositive(ShadowDialog.getLatestDialog(), "最近需要获取手机存储权限，查找并显示文件信息，请开启后重试");
        // The 存储权限使用说明 text is in the decor view while the system request is pending, and it is
        // gone once the request is answered.
        assertNotNull(findText(main.getWindow().getDecorView(), "存储权限使用说明"));
        // Allowing also grants the permissions in the shadow application, so the screen's next
        // check passes.
        answerPermissionRequest(main, true);
        assertNull(findText(main.getWindow().getDecorView(), "存储权限使用说明"));

        tapTab(main, "最近");
        // Now the tap sticks: position 0 is 最近 and shows the recent-files fragment.
        assertEquals(0, bar.getCurrentSelectedPosition());
        assertTrue(shownTab(main) instanceof HDRecentFileFragmente);
    }

    @Test
    public void aRecreatedMainScreenTakesBackItsTabs() {
        ActivityController<MainThreeActivity> controller = agreeToMainScreen();
        tapTab(controller.get(), "我的");
        // recreate destroys and creates the activity through the same controller; the returned
        // activity is a new instance.
        MainThreeActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the 管理 tab shows again rather than 我的, and shownTab asserts that only
        // one tab fragment is visible.
        assertTrue(shownTab(main) instanceof TwoAPPManageHdFragment);
        // Tapping still switches tabs, so the recreated bar and the fragments are wired together
        // again.
        tapTab(main, "我的");
        assertTrue(shownTab(main) instanceof HDSettingHdFragment);
    }

    @Test
    public void decliningStoresNoConsentStartsNothingAndAsksAgainNextStart() throws InterruptedException {
        LaunchActivity launch = startProgram();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(com.eldaren.privacyagreement.R.id.textNotAgree).performClick();
        // Runs up to 4 s of delayed main-thread work, then waits 200 ms of real time for
        // background threads, so a late start or fetch would be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(200);

        assertTrue(launch.isFinishing());
        assertFalse(PreferenceUtils.getPrefBoolean(app, "privacy", false));
        // Declining starts no next activity, so the main screen is never opened.
        assertNull(shadowOf(launch).getNextStartedActivity());
        // The proxy recorded nothing, so no ad config was fetched without consent.
        assertTrue(configFetch.requests.isEmpty());

        startProgram();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog instance is shown, not the first one still referenced here.
        assertNotSame(first, again);
        assertTrue(again instanceof PrivacyDialog && again.isShowing());
    }

    @Test
    public void storedConsentStartsTheAdsAtProcessStartAndSkipsTheDialog() {
        PreferenceUtils.setPrefBoolean(app, "privacy", true);
        // The next process start: the system creates the application first.
        app.onCreate();
        // With consent stored, the application's onCreate alone triggers the config fetch before
        // any screen exists.
        assertTrue(configFetch.awaitRequest().startsWith("CONNECT ad-config.example:443"));

        LaunchActivity launch = startProgram();
        // No dialog was shown during this test, so stored consent skips the prompt.
        assertNull(ShadowDialog.getLatestDialog());
        // The splash still leads to MainThreeActivity without the dialog.
        mainScreenStartedBy(launch);
    }

    @Test
    public void refusedStoragePermissionKeepsRecentLockedUntilGrantedInSettings() {
        ActivityController<MainThreeActivity> controller = agreeToMainScreen();
        MainThreeActivity main = controller.get();

        tapTab(main, "最近");
        clickPositive(ShadowDialog.getLatestDialog(), "最近需要获取手机存储权限，查找并显示文件信息，请开启后重试");
        // Denying sends -1 for each permission and grants nothing, which makes the screen show the
        // 开启失败! toast.
        answerPermissionRequest(main, false);
        assertEquals("开启失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isSdCardPermission());

        // Once refused, the app no longer asks at run time: it offers the system settings page.
        tapTab(main, "最近");
        assertEquals(1, ((BottomNavigationBar) main.findViewById(R.id.bnve)).getCurrentSelectedPosition());
        assertTrue(shownTab(main) instanceof TwoAPPManageHdFragment);
        // null skips the message check; this dialog's positive button opens the app's details
        // settings page.
        clickPositive(ShadowDialog.getLatestDialog(), null);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this package through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Granting here, then pausing and resuming, repeats what happens when the person enables
        // storage in settings and comes back.
        shadowOf(app).grantPermissions(STORAGE);
        controller.pause().resume();
        tapTab(main, "最近");
        assertTrue(shownTab(main) instanceof HDRecentFileFragmente);
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndOnceDoesNot() throws InterruptedException {
        MainThreeActivity main = agreeToMainScreen().get();

        pressBack(main);
        // The first Back only shows the toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The clock the screen reads is the real one.
        Thread.sleep(2100);
        // More than 2 s after the first press, this press again only arms the exit.
        pressBack(main);
        assertFalse(main.isFinishing());
        // Within 2 s of the previous press, the activity finishes.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsTabKeepsThePersonalisedAdSwitchAndOpensTheRewardVideo() {
        MainThreeActivity main = agreeToMainScreen().get();
        tapTab(main, "我的");
        View settings = shownTab(main).getView();

        settings.findViewById(R.id.linearPrivateSetting).performClick();
        Intent privateSetting = shadowOf(main).getNextStartedActivity();
        // Robolectric records the intent without starting it, so the settings screen is built from
        // that intent here.
        HDPrivateSettingActivity screen = Robolectric.buildActivity(HDPrivateSettingActivity.class, privateSetting).setup().get();
        CompoundButton adSwitch = screen.findViewById(R.id.mAdSwitcher);
        // Personalised ads are on by default.
        assertTrue(adSwitch.isChecked());
        // Clicking the switch turns personalised recommendation off in AdHdPersonalManage.
        adSwitch.performClick();
        assertFalse(AdHdPersonalManage.getInstance().isAdPersonalRecommend(app));
        // A second screen built from the same intent reads the stored setting, so its switch stays
        // off.
        screen = Robolectric.buildActivity(HDPrivateSettingActivity.class, privateSetting).setup().get();
        assertFalse(((CompoundButton) screen.findViewById(R.id.mAdSwitcher)).isChecked());

        // A long press on the logo opens the ad SDK's reward video screen; closing it returns to the caller.
        settings.findViewById(R.id.imageLogo).performLongClick();
        ShadowActivity.IntentForResult reward = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GdtRewardVideoActivity.class.getName(), reward.intent.getComponent().getClassName());
        // Request code 0 is the one passed when the reward video is started for a result.
        assertEquals(0, reward.requestCode);
        GdtRewardVideoActivity video = Robolectric.buildActivity(GdtRewardVideoActivity.class, reward.intent).setup().get();
        ((View) findText(video.getWindow().getDecorView(), "关闭")).performClick();
        assertTrue(video.isFinishing());
        // Closing sets RESULT_OK before the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
    }

    /** Starts the program as the launcher does: the launch intent of the package. */
    private LaunchActivity startProgram() {
        // Uses the package's real launch intent, so the manifest's launcher entry is checked and
        // not only the class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // Idles so that posted work, such as showing the consent dialog, runs before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return launch;
    }

    /**
     * Agrees to consent and builds the main screen from the intent LaunchActivity started. Returns
     * the controller so tests can recreate, pause or resume it.
     */
    private ActivityController<MainThreeActivity> agreeToMainScreen() {
        LaunchActivity launch = startProgram();
        ShadowDialog.getLatestDialog().findViewById(com.eldaren.privacyagreement.R.id.textAgree).performClick();
        Intent next = awaitStartedActivity(launch);
        ActivityController<MainThreeActivity> controller = Robolectric.buildActivity(MainThreeActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Like agreeToMainScreen without the click: it asserts that the started intent names
     * MainThreeActivity and returns the built activity.
     */
    private MainThreeActivity mainScreenStartedBy(LaunchActivity launch) {
        Intent next = awaitStartedActivity(launch);
        assertEquals(MainThreeActivity.class.getName(), next.getComponent().getClassName());
        MainThreeActivity main = Robolectric.buildActivity(MainThreeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Lets the launch screen's 1.5 s wait pass, then runs only what is due (the ad SDK init finishes on a
     * background thread) without moving the clock on.
     */
    private Intent awaitStartedActivity(Activity launch) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Polls on the real clock for up to 10 s because the start waits on work off the main
        // thread; each pass runs due tasks, checks for a start, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(launch).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep(20);
        }
        // Reached only when no activity was started within the 10 s.
        throw new AssertionError("the launch screen started nothing");
    }

    /**
     * Returns the one fragment in the R.id.vp container that is added and not hidden, or null if
     * there is none; a second visible fragment fails the test.
     */
    private static Fragment shownTab(MainThreeActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.vp && fragment.isAdded() && !fragment.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /**
     * Finds the label's text in the bar, climbs to the first clickable ancestor, which is the tab
     * item, and clicks it.
     */
    private static void tapTab(Activity activity, String label) {
        View view = findText(activity.findViewById(R.id.bnve), label);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the dialog's positive button, after checking its message when one is given. */
    private static void clickPositive(Dialog dialog, String message) {
        assertTrue(dialog.isShowing());
        if (message != null) {
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        // Handles both the AndroidX and the platform AlertDialog; any other Dialog type fails the
        // cast.
        View positive = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        positive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's permission prompt: the person allows or denies every storage permission asked for. */
    private void answerPermissionRequest(Activity activity, boolean allow) {
        // Takes the last request the activity made; its request code is passed back so the screen
        // recognises the answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
            results[i] = allow ? 0 : -1;
        }
        if (allow) {
            // Granting in the shadow application before the callback makes later permission checks
            // agree with the delivered result.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressBack(Activity activity) {
        // Sends a full down and up pair, as a hardware key does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals the string;
        // contentEquals compares against any CharSequence, including spanned text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Wraps Thread.sleep so the polling helpers need not declare InterruptedException; an
     * interrupt fails the test.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The ad config lives at an internet address. HTTPS goes through this loopback proxy instead: it notes
     * the request line and closes, so the fetch fails at once (the program's no-config branch) and nothing
     * leaves the machine.
     */
    private static final class ConfigFetchProxy implements Runnable {
        /**
         * A CopyOnWriteArrayList, because the accept thread adds lines while the test thread reads
         * them.
         */
        final List<String> requests = new CopyOnWriteArrayList<String>();
        private final ServerSocket serverSocket;
        /**
         * Earlier values, kept so close can put them back; null means the property was unset.
         */
        private final String oldHost = System.getProperty("https.proxyHost");
        private final String oldPort = System.getProperty("https.proxyPort");

        ConfigFetchProxy() throws IOException {
            // Port 0 lets the system choose a free port, which is then published as the proxy
            // port.
            serverSocket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(serverSocket.getLocalPort()));
            // The accept loop runs on its own thread, so the constructor returns at once.
            new Thread(this, "config-fetch-proxy").start();
        }

        @Override
        public void run() {
            while (true) {
                // try-with-resources closes each connection after one line is read, so the
                // client's CONNECT gets no reply and fails.
                try (Socket socket = serverSocket.accept()) {
                    String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine();
                    if (line != null) {
                        requests.add(line);
                    }
                } catch (IOException e) {
                    // An IOException after close ends the thread; other errors are ignored and the
                    // loop accepts again.
                    if (serverSocket.isClosed()) {
                        return;
                    }
                }
            }
        }

        String awaitRequest() {
            // Waits up to 10 s of real time, polling every 20 ms, because the fetch runs off the
            // test thread; it returns the first line recorded.
            long end = System.currentTimeMillis() + 10000;
            while (requests.isEmpty() && System.currentTimeMillis() < end) {
                sleep(20);
            }
            assertFalse("the ad config was not asked for", requests.isEmpty());
            return requests.get(0);
        }

        /**
         * Properties are restored first; closing the socket then makes accept throw, which ends
         * run.
         */
        void close() throws IOException {
            restore("https.proxyHost", oldHost);
            restore("https.proxyPort", oldPort);
            serverSocket.close();
        }

        private static void restore(String key, String value) {
            // A null earlier value means the property was unset, so it is cleared;
            // System.setProperty rejects a null value.
            if (value == null) {
                System.clearProperty(key);
            } else {
                System.setProperty(key, value);
            }
        }
    }
}
