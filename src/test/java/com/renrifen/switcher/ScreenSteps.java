package com.renrifen.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.db.HWSwitcherDBHelper;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.shell.StandInProviders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Steps the tests of the received-files, VIP, settings and reward-video jobs share: the main screen
 * as the start leaves it, and following the screens a tap starts.
 */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /**
     * The main screen after consent, on a phone with its system providers and storage granted. The
     * database singletons are dropped first, so switcher.db is this test's own (the sandbox keeps
     * statics between tests).
     */
    public static MainThreeActivity startMain() throws Exception {
        return startMainController().get();
    }

    public static ActivityController<MainThreeActivity> startMainController() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clearStatic(HWDBManage.class, "mHWDBManage");
        clearStatic(HWSwitcherDBHelper.class, "dbHelper");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandInProviders.registerProviders(app);
        // What the application does once the user has agreed (its ad part fetches a remote config).
        HdResourseManage.getInstance().init(app);
        ActivityController<MainThreeActivity> main = Robolectric.buildActivity(MainThreeActivity.class).setup();
        idle();
        return main;
    }

    /** Builds the screen the last tap started, after checking it is the expected one. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = nextIntent();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static Intent nextIntent() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
