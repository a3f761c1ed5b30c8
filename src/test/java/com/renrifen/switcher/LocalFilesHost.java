package com.renrifen.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.landerex.lib.prefs.PreferenceUtils;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.shell.StandInProviders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The phone the local-file tests run on: consent given, the media store stand-in registered, files
 * put into the emulated storage, and the taps and waits a person's use needs.
 */
public final class LocalFilesHost {

    /** The permissions MainThreeActivity asks for before it lists files. */
    public static final String[] STORAGE = {Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** A screen tall enough to lay out every row of the lists the tests fill. */
    public static final String TALL_SCREEN = "w360dp-h3000dp";

    public static final String FILE_PROVIDER = "content://com.renrifen.switcher.fileprovider/";

    public final Application app = RuntimeEnvironment.getApplication();
    public final File root;

    public LocalFilesHost() {
        // On the phone the public folders (Download, DCIM ...) lie in the storage root.
        root = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        // The phone lists its primary storage volume (Environment.isExternalStorageManager reads it).
        ShadowEnvironment.addExternalDir("volume");
        // There the all-files access op starts at its default, so the permission decides.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        PreferenceUtils.setPrefBoolean(app, "privacy", true);
        // The local part of the application's start after consent (the ad config fetch is left out).
        HdResourseManage.getInstance().init(app);
        StandInProviders.registerProviders(app);
    }

    public LocalFilesHost grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
        return this;
    }

    /** Writes a file of size bytes, last modified at the given time. */
    public File put(String path, int size, long modified) {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        file.setLastModified(modified);
        return file;
    }

    /** Writes a small real picture (a test that decodes it runs in native graphics mode). */
    public File putPicture(String path, long modified) {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        file.setLastModified(modified);
        return file;
    }

    /** A time of the day that lies the given number of days back. */
    public static long day(int daysBack, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysBack);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The day label the lists show for such a time. */
    public static String dayLabel(int daysBack) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(day(daysBack, 12, 0)));
    }

    public MainThreeActivity startMain() {
        MainThreeActivity main = Robolectric.buildActivity(MainThreeActivity.class).setup().get();
        idle();
        return main;
    }

    public static void selectTab(MainThreeActivity main, int position) {
        BottomNavigationBar bar = main.findViewById(R.id.bnve);
        bar.selectTab(position);
        idle();
    }

    /** Starts the activity the last tap asked for, as the system would. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen or app the last tap started (the most recent one), taken off the record. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background loaders run until the condition holds (5 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, null);
    }

    /** As waitFor, naming what was seen instead when it times out. */
    public static void waitFor(Callable<Boolean> condition, Callable<Object> seen) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out" + (seen == null ? "" : ", seen " + seen.call()));
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews with the given id, in screen order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }

    /**
     * The cell of a file in a sectioned list (a header, then the files of each group) after the
     * list has laid it out.
     */
    public static View cell(RecyclerView list, List<FileItemGroup> groups, File file) {
        int position = 0;
        for (FileItemGroup group : groups) {
            position++;
            for (int i = 0; i < group.getFileList().size(); i++) {
                if (group.getFileList().get(i).getPath().equals(file.getPath())) {
                    list.scrollToPosition(position + i);
                    idle();
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + i);
                    assertNotNull("cell not laid out: " + file, holder);
                    return holder.itemView.findViewById(R.id.layoutItem);
                }
            }
            position += group.getFileList().size();
        }
        throw new AssertionError("not listed: " + file);
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    public static void holdAndRelease(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /**
     * A finger pulling the list of a refresh layout down from its top. The spinner tells the screen
     * when its animation has ended, which takes the view animations as the phone runs them.
     */
    public static void pullDown(View layout) {
        ShadowView.setUseRealViewAnimations(true);
        try {
            float x = layout.getWidth() / 2f;
            long time = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
            for (int y = 20; y <= 800; y += 20) {
                layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 900, MotionEvent.ACTION_UP, x, 800, 0));
            Canvas canvas = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
            for (int frame = 0; frame < 60; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                // the frame time the screen's draw pass hands to the animations
                Object attachInfo = ReflectionHelpers.getField(layout, "mAttachInfo");
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
                layout.draw(canvas);
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
        idle();
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps a button of the dialog (DialogInterface.BUTTON_POSITIVE ...) and lets its action run. */
    public static void press(Dialog dialog, int which) {
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    public static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Picks an entry of the list that a long press attached to the pressed cell. */
    public static void pick(String entry) {
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        assertNotNull("no popup", popup);
        for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
            if (entry.equals(popup.getListView().getAdapter().getItem(i))) {
                popup.performItemClick(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }
}
