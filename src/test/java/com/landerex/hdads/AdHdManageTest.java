package com.landerex.hdads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.landerex.hdads.csj.CsjAdConfig;
import com.landerex.hdads.model.ConfigHdAd;
import com.landerex.hdads.prefs.PreferenceUtils;
import com.landerex.hdads.utils.DateUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.concurrent.Executor;

/**
 * The rules the ads rest on: AdHdManage fetches its config text (here from a loopback server), parses it in
 * the fetch task and decides whether ads and the verify dialog show and which ad SDK starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHdManageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String config;

    @Before
    public void setUp() throws IOException {
        // The fetch task runs where it is started, so its result is posted before init returns.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config.txt", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = config.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AdHdManage load(String configText) {
        config = configText;
        AdHdManage adManage = new AdHdManage();
        adManage.init(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/config.txt");
        shadowOf(Looper.getMainLooper()).idle();
        return adManage;
    }

    private static String config(boolean showAd, int platform, boolean verifyDialog, boolean timeControl,
                                 String wanJuan, String zhaoJian, String noonbreak) {
        return "{\"isShowAd\":" + showAd + ",\"adPlatform\":" + platform
                + ",\"csjBannerId\":\"banner-1\",\"csjScreenId\":\"screen-1\",\"csjVideoId\":\"video-1\""
                + ",\"isCloseClickAdLimit\":false,\"isVerifyDialog\":" + verifyDialog
                + ",\"isTimeControlAd\":" + timeControl + ",\"isShowAppDownload\":true,\"isSdkAutoBanner\":false"
                + ",\"wanJuanShowTime\":\"" + wanJuan + "\",\"zhaoJianShowTime\":\"" + zhaoJian + "\""
                + ",\"harmonyAppName\":\"Clone\",\"otherAppName\":\"Clone move\",\"noonbreakTime\":\"" + noonbreak + "\"}";
    }

    @Test
    public void noConfigKeepsTheDateGateAndStartsTheDefaultPlatform() throws IOException {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();

        AdHdManage adManage = new AdHdManage();
        adManage.init(context, "http://127.0.0.1:" + port + "/config.txt");
        shadowOf(Looper.getMainLooper()).idle();

        // Today is after the gate's date, so ads stay on; the splash is on and the click limit lifted.
        assertTrue(adManage.isShowAd());
        assertTrue(adManage.isShowSplashAd());
        assertTrue(adManage.isCloseClickAdLimit());
        assertTrue(adManage.isInitAdSuccess());
        ConfigHdAd configAd = adManage.getConfigAd();
        assertEquals(ConfigHdAd.HD_PLATFORM_GDT, configAd.getAdPlatform());
        assertTrue(configAd.isVerifyDialog());
        assertFalse(PreferenceUtils.hasKey(context, "againTime"));

        // A page that is no config, such as a proxy's error page, is read as no config.
        assertTrue(load("<html>502 Bad Gateway</html>").isShowAd());
    }

    @Test
    public void parsedConfigTurnsAdsAndTheVerifyDialogOnOrOff() {
        AdHdManage on = load(config(true, 0, true, false, "19:30", "08:00", "12:02-13:27"));
        assertTrue(on.isShowAd());
        assertTrue(on.isInitAdSuccess());
        assertFalse(on.isShowSplashAd());
        // A config that parses keeps the click limit in force.
        assertFalse(on.isCloseClickAdLimit());
        assertTrue(on.getConfigAd().isVerifyDialog());
        assertEquals(ConfigHdAd.HD_PLATFORM_CSJ, on.getConfigAd().getAdPlatform());
        assertEquals("screen-1", CsjAdConfig.AD_OPEN_SCREEN_ID);
        assertTrue(on.getConfigAd().isShowAppDownload());
        assertEquals("Clone move", on.getConfigAd().getOtherAppName());
        assertEquals(DateUtils.getDate("yyyy-MM-dd"), PreferenceUtils.getPrefString(context, "againTime", ""));

        AdHdManage noVerify = load(config(true, 2, false, false, "19:30", "08:00", "12:02-13:27"));
        assertTrue(noVerify.isShowAd());
        assertFalse(noVerify.getConfigAd().isVerifyDialog());

        PreferenceUtils.clearPreference(context);
        AdHdManage off = load(config(false, 2, true, false, "19:30", "08:00", "12:02-13:27"));
        assertFalse(off.isShowAd());
        assertFalse(off.isInitAdSuccess());
        // No ads, no verify dialog, whatever the config says about the dialog.
        assertFalse(off.getConfigAd().isVerifyDialog());
        assertFalse(PreferenceUtils.hasKey(context, "againTime"));
    }

    @Test
    public void timeControlHidesAdsInTheDayWindowUnlessInTheNoonBreak() throws InterruptedException {
        // The day window below starts at 00:00, so wait out the first minute of the day.
        while (LocalTime.now().getHour() == 0 && LocalTime.now().getMinute() == 0) {
            Thread.sleep(1000);
        }
        // Evening at 23:59 is never passed and morning at 00:00 always is: inside the window all day.
        AdHdManage dayTime = load(config(true, 2, true, true, "23:59", "00:00", "00:00-00:00"));
        assertFalse(dayTime.isShowAd());
        assertFalse(dayTime.getConfigAd().isVerifyDialog());

        AdHdManage noonBreak = load(config(true, 2, true, true, "23:59", "00:00", "00:00-23:59"));
        assertTrue(noonBreak.isShowAd());
        assertTrue(noonBreak.getConfigAd().isVerifyDialog());
    }
}
