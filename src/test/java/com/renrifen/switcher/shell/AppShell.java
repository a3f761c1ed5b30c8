/*
 * Runs an Android app under Robolectric as a line-driven console. run() boots the app, then reads
 * one command per line from standard input and dispatches it through command(). After each
 * command, follow() drains the paused main looper, builds the activities the app started, reaps
 * finished ones, and prints permission requests and toasts before the status line. The stack,
 * externals and outside lists, and the permission-request map are the state that start,
 * takeStarted, reapFinished, back, grant and result keep in step. The Screen flags resumed and
 * stopped stop lifecycle calls from being repeated. An error in a command is printed by fail, and
 * the loop goes on.
 */
package com.renrifen.switcher.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.WallpaperServiceShadow;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The program's start command (start.sh runs {@link #main}): boots the app under Robolectric from its
 * manifest (the application class, then the MAIN/LAUNCHER activity), follows every activity the app
 * starts, and does the phone's part for commands read from standard input, one per line (README).
 * It holds no app logic. Host settings, Java system properties:
 * switcher.local.ip (the phone's own address, default 127.0.0.1, so all traffic stays on loopback),
 * switcher.storage (the folder used as external storage, default target/shell-storage-PID), and
 * switcher.camera.frame (the picture the QR scanner stand-in takes as camera frame; "camera" sets it).
 * Before the launcher activity starts, StandInProviders.registerProviders(Context) is called if that class
 * exists. The phone is 1080x1920 px (360x640 dp, xxhdpi); the main looper runs only while a command runs.
 * The class name matches none of surefire's default includes, so "mvn test" does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = WallpaperServiceShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppShell {

    /**
     * Looked up by reflection in hostSettings, so the shell builds and runs whether or not this
     * class is on the classpath.
     */
    private static final String PROVIDERS = "com.renrifen.switcher.shell.StandInProviders";

    /** An activity of the back stack, or an outside activity asked for a result (no controller). */
    private static final class Screen {
        /**
         * Stays null for entries of externals, which have no activity of their own; activity() is
         * only called on entries of the stack.
         */
        ActivityController<? extends Activity> controller;
        /**
         * The intent as the app sent it. It is handed back to receiveResult, which uses it to tie
         * the result to the request the requester made.
         */
        Intent intent;
        /**
         * Null when no result is awaited. reapFinished and result deliver to the requester only
         * while screenOf still finds it on the stack.
         */
        Activity requester;
        /**
         * -1 when no result is awaited, as for the launcher activity started by launch().
         */
        int requestCode;
        /**
         * resumed and stopped mirror what has already been driven through the controller, so
         * pause, stop and resume call the controller only on a real change of state.
         */
        boolean resumed;
        boolean stopped;

        /**
         * Throws NullPointerException for an entry of externals, whose controller is never set.
         */
        Activity activity() {
            return controller.get();
        }
    }

    /** A view to tap, or a link (ClickableSpan) inside it. */
    private static final class Hit {
        final View view;
        /**
         * Null when the whole view is to be clicked rather than a link inside its text.
         */
        final ClickableSpan span;

        Hit(View view, ClickableSpan span) {
            this.view = view;
            this.span = span;
        }
    }

    /**
     * The app's own activities, bottom first; the last entry is the one top() returns as showing.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** Outside activities the app asked a result from, oldest first. */
    private final List<Screen> externals = new ArrayList<>();
    /** Outside screens started with no result awaited: on top of the app (stopped) until "back". */
    private final List<Intent> outside = new ArrayList<>();
    /** Permission requests seen: false until answered. */
    private final Map<Object, Boolean> permissionRequests = new IdentityHashMap<>();
    private PrintStream out;
    private Application app;
    private String pkg;
    /**
     * How many of the application's shown toasts have already been printed; report() prints only
     * those from this index on.
     */
    private int toasts;

    /**
     * Runs the class as a JUnit test so that RobolectricTestRunner builds the Android sandbox
     * first. The exit code is 0 only if the test passed, and each failure's trace goes to stderr.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppShell.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Writes straight to file descriptor 1 with autoflush, so every line reaches the reading
        // side as soon as it is printed, whatever System.out has been set to.
        out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        app = RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        hostSettings();
        // A failed launch is printed and the command loop still starts, so "restart" can try
        // again.
        try {
            launch();
            follow();
        } catch (Throwable t) {
            fail(t);
        }
        status();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The loop ends at end of input or at "quit"; closeAll then destroys what is still on the
        // stack.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The echo with "> " lets the printed output be matched to the command that caused it.
            out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
                // follow() runs only when the command did not throw, but status() is printed
                // either way.
                follow();
            } catch (Throwable t) {
                fail(t);
            }
            status();
        }
        closeAll();
    }

    private void hostSettings() {
        // An empty value counts as unset, so the loopback default also applies to
        // -Dswitcher.local.ip=.
        if (System.getProperty("switcher.local.ip", "").isEmpty()) {
            System.setProperty("switcher.local.ip", "127.0.0.1");
        }
        // The default folder carries the JVM's process id, so two shells running at once do not
        // share storage. For example, pid 4242 gives target/shell-storage-4242.
        File storage = new File(System.getProperty("switcher.storage",
                "target/shell-storage-" + ProcessHandle.current().pid())).getAbsoluteFile();
        // The result of mkdirs is ignored; a folder that already exists is used as it is.
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        ShadowEnvironment.addExternalDir(storage.getPath()); // absolute: used as is (app dirs, storage manager check)
        // as on a phone, all-files access is off until the person grants MANAGE_EXTERNAL_STORAGE
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), pkg, AppOpsManager.MODE_DEFAULT);
        try {
            // registerProviders is static, so it is invoked with a null receiver and the
            // application as its only argument.
            Class.forName(PROVIDERS).getMethod("registerProviders", Context.class).invoke(null, app);
        } catch (ClassNotFoundException e) {
            // no stand-in providers in this build
        } catch (Throwable t) {
            // Any other error, including an InvocationTargetException from the call, is printed by
            // fail, which unwraps it to its cause.
            fail(t);
        }
        out.println("app: " + pkg + " (" + app.getClass().getName() + "), ip "
                + System.getProperty("switcher.local.ip") + ", storage " + storage);
    }

    private void command(String line) throws Exception {
        // The line is split into at most two parts: the verb and the rest. For example, "tap Save
        // in Alice" gives "tap" and "Save in Alice".
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1].trim() : "";
        switch (parts[0]) {
            case "tap":
            case "longtap":
            case "slide":
                tap(arg, parts[0]);
                break;
            case "back":
                back();
                break;
            case "wait":
                // A missing or non-numeric argument throws NumberFormatException, which run()
                // prints through fail.
                waitFor(Long.parseLong(arg));
                break;
            case "grant":
                grant(words(arg));
                break;
            case "result":
                result(words(arg));
                break;
            case "print":
                print();
                break;
            case "png":
                png(arg);
                break;
            case "restart":
                // Both the permissionRequests map and the toasts counter survive a restart, so
                // requests and toasts already printed are not printed again.
                closeAll();
                launch();
                break;
            case "insert":
                insert(words(arg));
                break;
            case "query":
                query(arg);
                break;
            case "camera":
                camera(arg);
                break;
            default:
                out.println("error: unknown command: " + parts[0] + " (tap, longtap, slide, back, wait, grant, result,"
                        + " print, png, restart, insert, query, camera, quit)");
        }
    }

    // ---- the back stack -------------------------------------------------------------------------

    private void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // Of several launcher activities, the first one the package manager returns is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity of " + pkg + " in the manifest");
        }
        main.setClassName(pkg, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same intent serves to build the activity and as the request intent; a null requester
        // and code -1 mean no result is awaited.
        start(main, main, null, -1);
    }

    /** Creates an activity of the app on top of the stack (the one below is paused, then stopped). */
    private void start(Intent intent, Intent requestIntent, Activity requester, int requestCode) throws Exception {
        // The class is loaded from the app's class loader without being initialized. asSubclass
        // throws ClassCastException if the component is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName(), false,
                app.getClassLoader()).asSubclass(Activity.class);
        int flags = intent.getFlags();
        Screen same = null;
        // The loop keeps the last match, which is the topmost running instance of the class;
        // finishing instances are ignored.
        for (Screen s : stack) {
            if (s.activity().getClass() == cls && !s.activity().isFinishing()) {
                same = s;
            }
        }
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same != null;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (clearTask || clearTop) {
            // CLEAR_TASK finishes all; CLEAR_TOP what lies above the running instance, and it too unless SINGLE_TOP
            int from = clearTask ? 0 : stack.indexOf(same) + (singleTop ? 1 : 0);
            // Activities are finished from the top down. reapFinished then destroys them and
            // brings up whatever is left below.
            for (int i = stack.size() - 1; i >= from; i--) {
                stack.get(i).activity().finish();
            }
            reapFinished();
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // A SINGLE_TOP start of the class already on top creates nothing. The running instance
        // gets onNewIntent between a pause and a resume.
        if (below != null && below.activity().getClass() == cls && singleTop) {
            pause(below);
            below.controller.newIntent(intent);
            resume(below);
            out.println("new intent: " + cls.getSimpleName());
            return;
        }
        Screen s = new Screen();
        s.controller = Robolectric.buildActivity(cls, intent);
        // requestIntent is the app's original intent, before start's caller filled in a component,
        // so receiveResult later sees the intent the requester actually sent.
        s.intent = requestIntent;
        s.requester = requester;
        s.requestCode = requestCode;
        // The order is the framework's: pause the old top, create through resume the new one, and
        // stop the old one only after the new one is up.
        if (below != null) {
            pause(below);
        }
        // Added before setup so that top() already returns the new activity while it is being
        // created.
        stack.add(s);
        out.println("start: " + cls.getSimpleName());
        try {
            // setup drives create, start, postCreate, resume and visible in one call.
            s.controller.setup();
            s.resumed = true;
        } catch (Throwable t) {
            // On failure the half-built activity is removed and the one below is resumed. Since it
            // was only paused, not stopped, the state is as before, and the error goes to the
            // caller.
            stack.remove(s);
            if (below != null) {
                resume(below);
            }
            throw t;
        }
        if (below != null) {
            stop(below);
        }
    }

    /** What the app started since the last look: its own activities are created, others printed. */
    private boolean takeStarted() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        // Takes the application shadow's queue of started activities one entry at a time until
        // none is left.
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            changed = true;
            Intent intent = next.intent;
            // A permission request still counts as a change, so follow() runs another round, but
            // no activity is built for it.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                continue; // a permission request: printed by report(), answered by "grant"
            }
            // A request code of 0 or more means startActivityForResult, and the top activity is
            // taken as the one asking.
            Activity requester = next.requestCode >= 0 && !stack.isEmpty() ? top().activity() : null;
            ComponentName component = intent.getComponent();
            if (component == null) {
                // An implicit intent is resolved through the package manager. Only a match in the
                // app's own package gets a component and is started here; anything else is treated
                // as outside.
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info != null && pkg.equals(info.activityInfo.packageName)) {
                    component = new ComponentName(pkg, info.activityInfo.name);
                }
            }
            try {
                if (component != null && pkg.equals(component.getPackageName())) {
                    // The copy with the component set builds the activity, while the unchanged
                    // original is kept as the request intent.
                    start(new Intent(intent).setComponent(component), intent, requester, next.requestCode);
                } else {
                    out.println("external intent: " + describe(intent)
                            + (requester != null ? " (awaits a result: result ok|cancel)" : " (on top: back leaves it)"));
                    // With no result awaited, the outside screen covers the app, so the top
                    // activity is stopped until "back" removes that screen.
                    if (requester == null) {
                        outside.add(intent);
                        if (!stack.isEmpty()) {
                            stop(top());
                        }
                    } else {
                        // With a result awaited, the entry waits in externals for "result", and
                        // the requester keeps its current state.
                        Screen e = new Screen();
                        e.intent = intent;
                        e.requester = requester;
                        e.requestCode = next.requestCode;
                        externals.add(e);
                    }
                }
            } catch (Throwable t) {
                // A failing start is printed, and the rest of the queue is still handled.
                fail(t);
            }
        }
        shadowOf(app).clearNextStartedActivities();
        return changed;
    }

    /** Destroys finished activities; a finished top one hands its result back and shows the one below. */
    private boolean reapFinished() {
        boolean changed = false;
        // Works from the top down so that finished activities above others are handled first. The
        // size check skips an index that is no longer valid if the stack shrank while earlier
        // entries were handled.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            // Skips entries that are neither finishing nor destroyed; anything else is removed
            // from the stack.
            if (i >= stack.size() || !s.activity().isFinishing() && !s.activity().isDestroyed()) {
                continue;
            }
            changed = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            // The screen below is brought back only if the removed one was the top, no outside
            // screen covers the app, and the new top is not itself finishing, since that one is
            // reaped later in this loop.
            Screen under = wasTop && outside.isEmpty() && !stack.isEmpty() && !top().activity().isFinishing()
                    ? top() : null;
            try {
                // The order is the framework's: pause the finishing activity, restart the one
                // below, deliver the result, resume the one below, then stop and destroy the
                // finishing one.
                pause(s);
                if (under != null && under.stopped) {
                    under.controller.restart();
                    under.stopped = false;
                }
                String result = "";
                if (s.requester != null && screenOf(s.requester) != null) {
                    ShadowActivity shadow = shadowOf(s.activity());
                    // The result code and data are whatever the finishing activity set through
                    // setResult, read from its shadow.
                    shadowOf(s.requester).receiveResult(s.intent, shadow.getResultCode(), shadow.getResultIntent());
                    result = " (result " + resultName(shadow.getResultCode()) + extras(shadow.getResultIntent())
                            + " to " + s.requester.getClass().getSimpleName() + ")";
                }
                if (under != null) {
                    resume(under);
                }
                destroy(s);
                // activity() still works after destroy, because the controller keeps the instance
                // it built.
                out.println("finish: " + s.activity().getClass().getSimpleName() + result);
            } catch (Throwable t) {
                fail(t);
            }
        }
        return changed;
    }

    private void pause(Screen s) {
        if (s.resumed) {
            s.resumed = false;
            s.controller.pause();
        }
    }

    private void stop(Screen s) {
        pause(s);
        if (!s.stopped) {
            s.stopped = true;
            // State is saved into a fresh bundle before stop, as the framework does for an
            // activity going to the background.
            s.controller.saveInstanceState(new Bundle()).stop();
        }
    }

    private void resume(Screen s) {
        if (s.stopped) {
            s.stopped = false;
            // An activity is restarted only if it was stopped; a paused-only one goes straight to
            // resume.
            s.controller.restart();
        }
        if (!s.resumed) {
            s.resumed = true;
            // topActivityResumed(true) tells the activity it is the top resumed one, after
            // onResume.
            s.controller.resume().topActivityResumed(true);
        }
    }

    private void destroy(Screen s) {
        // A finished activity is not yet destroyed, so this check mainly skips destroyed ones on a
        // second call. stop runs first, so the whole lifecycle is walked down.
        if (!s.activity().isDestroyed()) {
            stop(s);
            s.controller.destroy();
        }
    }

    private void closeAll() {
        // Activities are destroyed from the top down; a failure is printed, and the rest are still
        // closed.
        while (!stack.isEmpty()) {
            Screen s = stack.remove(stack.size() - 1);
            try {
                destroy(s);
            } catch (Throwable t) {
                fail(t);
            }
            out.println("finish: " + s.activity().getClass().getSimpleName());
        }
        externals.clear();
        outside.clear();
        // Entries the app queued while being destroyed are taken off and dropped, so they are not
        // started after a restart.
        while (shadowOf(app).getNextStartedActivityForResult() != null) {
            // what the app started while closing is dropped
        }
        shadowOf(app).clearNextStartedActivities();
    }

    private Screen top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity is showing");
        }
        return stack.get(stack.size() - 1);
    }

    private Screen screenOf(Activity activity) {
        for (Screen s : stack) {
            // Compares by identity, and a destroyed activity is treated as gone.
            if (s.activity() == activity && !activity.isDestroyed()) {
                return s;
            }
        }
        return null;
    }

    // ---- the main looper and background threads ---------------------------------------------------

    /** Runs what is due, letting background threads progress, and follows the activities. */
    private void follow() throws InterruptedException {
        // Runs at most 100 rounds. A round repeats while it started or reaped something, so chains
        // such as A starting B, which finishes at once, settle within one command, and the cap
        // ends a loop that never settles.
        for (int round = 0; round < 100; round++) {
            settle();
            report();
            boolean started = takeStarted();
            if (!reapFinished() && !started) {
                break;
            }
        }
    }

    private void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs at most 50 passes with 20 ms of real sleep each, about one second at most. It stops
        // once the main looper has been idle for three passes in a row. A task posted by a
        // background thread during a sleep resets the quiet count to 0.
        for (int i = 0, quiet = 0; i < 50 && quiet < 3; i++) {
            idleFor(0);
            Thread.sleep(20);
            quiet = main.isIdle() ? quiet + 1 : 0;
        }
    }

    /**
     * With ms at 0, only what is already due runs. Otherwise the paused looper's clock moves ms
     * ahead, running what comes due, and then runs what those tasks posted.
     */
    private void idleFor(long ms) {
        try {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            runDueTasks(main);
            if (ms > 0) {
                main.idleFor(ms, TimeUnit.MILLISECONDS);
                runDueTasks(main);
            }
        } catch (Throwable t) {
            // Errors of app tasks are printed, not thrown, so a failing message does not end the
            // wait or the settle loop.
            fail(t);
        }
    }

    /** One task at a time: an activity the app starts is created before the app's next message is handled. */
    private void runDueTasks(ShadowLooper main) {
        while (!main.isIdle()) {
            main.runOneTask();
            // Checking after every task means a started activity exists before the next queued
            // message runs, as the comment above says.
            takeStarted();
        }
    }

    private void waitFor(long ms) throws InterruptedException {
        // Advances the looper clock and real time together in steps of at most 50 ms. For example,
        // "wait 120" takes steps of 50, 50 and 20. Reports and the status line come from run()
        // afterwards.
        for (long left = ms; left > 0; left -= 50) {
            long step = Math.min(50, left);
            idleFor(step);
            Thread.sleep(step);
            takeStarted();
            reapFinished();
        }
        out.println("waited " + ms + " ms");
    }

    /** Prints new permission requests and toasts. */
    private void report() {
        for (Screen s : stack) {
            // Each activity's shadow keeps only its last request, so one call sees at most one
            // request per activity on the stack.
            ShadowActivity.PermissionsRequest r = shadowOf(s.activity()).getLastRequestedPermission();
            if (r != null && !permissionRequests.containsKey(r)) {
                permissionRequests.put(r, false);
                boolean held = true;
                for (String p : r.requestedPermissions) {
                    // held stays true only if every requested permission is already granted; an
                    // empty list also counts as held.
                    held &= app.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
                }
                out.println("permission request " + r.requestCode + " from " + s.activity().getClass().getSimpleName()
                        + ": " + String.join(" ", r.requestedPermissions) + (held ? "" : " (answer: grant [permission...])"));
                if (held) {
                    answer(s, r); // all held already: the phone answers without asking
                }
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (int i = toasts; i < shown.size(); i++) {
            // The text field is read by reflection from the toast's shadow; it is null for a toast
            // built with its own view.
            Object text = ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text");
            out.println("toast: " + (text != null ? text : "(custom view)"));
        }
        toasts = shown.size();
    }

    private void status() {
        if (stack.isEmpty()) {
            out.println("screen: none (no activity)");
            return;
        }
        StringBuilder sb = new StringBuilder("screen: " + top().activity().getClass().getSimpleName());
        // Dialogs and popups are listed after the activity, bottom to top, as windows() returns
        // them.
        for (View w : windows(top().activity())) {
            sb.append(" + ").append(windowName(w));
        }
        for (Intent i : outside) {
            sb.append(" + outside screen ").append(i.getAction());
        }
        out.println(sb);
    }

    // ---- windows: the activity's, then its dialogs and popups -----------------------------------

    /** The activity's dialog and popup windows that are showing, bottom to top. */
    private static List<View> windows(Activity activity) {
        List<View> list = new ArrayList<>();
        // Takes every root view the window manager holds, except the activity's own decor, keeping
        // visible ones whose context unwraps to this activity. The list keeps the window manager's
        // order, bottom to top.
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v != activity.getWindow().peekDecorView() && v.getVisibility() == View.VISIBLE
                    && activityOf(v.getContext()) == activity) {
                list.add(v);
            }
        }
        return list;
    }

    private static Activity activityOf(Context context) {
        // Unwraps the chain of ContextWrapper base contexts, such as a themed wrapper a dialog
        // puts around the activity, until an Activity is found; otherwise it returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Dialog dialogOf(View window) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A window is matched to a dialog by its decor view. A window with no matching shown
            // dialog is named a popup by windowName.
            if (d.getWindow() != null && d.getWindow().peekDecorView() == window) {
                return d;
            }
        }
        return null;
    }

    private String windowName(View window) {
        Dialog d = dialogOf(window);
        if (d == null) {
            return "popup";
        }
        // Prefers the view whose id name ends in alertTitle; without one, it takes the first shown
        // TextView with non-empty text.
        View title = first(window, false, v -> v instanceof TextView && v.getId() != View.NO_ID
                && name(v.getId()).endsWith("alertTitle"));
        if (title == null) {
            title = first(window, false, v -> v instanceof TextView && text(v).length() > 0);
        }
        return "dialog " + className(d) + (title != null ? " " + quote(text(title)) : "");
    }

    // ---- commands ---------------------------------------------------------------------------------

    private void tap(String target, String how) {
        boolean longTap = how.equals("longtap");
        // "slide" may come without a target; tap and longtap need one.
        if (target.isEmpty() && !how.equals("slide")) {
            throw new IllegalArgumentException("usage: tap|longtap <id name or text> [in <text of its list row>]");
        }
        if (!outside.isEmpty()) {
            out.println("error: an outside screen is on top (back leaves it)");
            return;
        }
        Activity activity = top().activity();
        List<View> roots = windows(activity);
        // Reversed so the topmost dialog or popup is searched first, and the activity's decor,
        // added at the end, is searched last.
        Collections.reverse(roots);
        roots.add(activity.getWindow().getDecorView());
        // "<target> in <text>": the target inside the list row that shows that text (outside lists: inside
        // the view group of that id or text, or else the parent group of that view)
        int in = target.indexOf(" in ");
        // For example, "Delete in Alice" gives inner "Delete" and row text "Alice". Because in
        // must be above 0, a target that starts with " in " is not split.
        String inner = in > 0 ? target.substring(0, in).trim() : null;
        for (View root : roots) {
            Hit hit = target.isEmpty() ? null : find(root, in > 0 ? target.substring(in + 4).trim() : target);
            if (hit != null && inner != null) {
                View row = hit.view;
                // Climbs from the hit to the child of a list, that is, its row. The loop stops at
                // the window's root if no list lies above.
                while (row.getParent() instanceof View && !(row.getParent() instanceof AbsListView)
                        && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                // If the climb stopped below a list, the search is limited to that row. Otherwise,
                // it searches the hit itself if it is a view group, or else the hit's parent.
                hit = find(row.getParent() instanceof View ? row
                        : hit.view instanceof ViewGroup ? hit.view : (View) hit.view.getParent(), inner);
            }
            if (how.equals("slide")) {
                // a slider is seldom named: "slide" alone, or an unknown target, takes the first one shown
                View bar = hit != null ? hit.view : first(root, true, x -> x instanceof AbsSeekBar);
                if (bar != null) {
                    slide(bar);
                    return;
                }
                // With no slider in this window, the next window down is tried.
                continue;
            }
            if (hit != null) {
                click(hit, longTap);
                return;
            }
        }
        out.println("error: not found: " + target);
    }

    /** By id name, then exact text, then contained text: on screen first, then anywhere shown; then in lists. */
    private Hit find(View root, final String target) {
        // id is 0 when the target is not a resource id name, which skips the id lookup.
        final int id = idOf(target);
        final String lower = target.toLowerCase();
        // Level 0 keeps views with a visible rectangle on screen. Level 1 accepts any shown view,
        // such as one scrolled out of a ScrollView.
        for (int level = 0; level < 2; level++) {
            boolean onScreen = level == 0;
            View v = id != 0 ? first(root, onScreen, x -> x.getId() == id) : null;
            if (v == null) {
                // An exact text match clicks the whole view, while a contained match may point at
                // a link inside it.
                v = first(root, onScreen, x -> text(x).equals(target));
            }
            if (v != null) {
                return new Hit(v, null);
            }
            v = first(root, onScreen, x -> text(x).toLowerCase().contains(lower));
            if (v != null) {
                return new Hit(v, spanOf(v, target));
            }
        }
        // List rows not yet created are not in the view tree, so each shown list is paged through
        // its adapter positions.
        for (View list : all(root, x -> (x instanceof AbsListView || x instanceof RecyclerView) && x.isShown())) {
            int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() == null ? 0
                    : ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getCount();
            // After each page, the search jumps past the last row now attached. For example, if
            // rows 0 to 6 show after scrolling to 0, the next position is 7. Math.max keeps it
            // moving by at least one when lastPosition returns -1.
            for (int pos = 0; pos < count; pos = Math.max(pos + 1, lastPosition(list) + 1)) {
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).scrollToPosition(pos);
                } else {
                    ((AbsListView) list).setSelection(pos);
                }
                // The list is measured and laid out at its own size by hand, so rows for the new
                // position are built now rather than on a later looper pass.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                // The whole list is searched, not only the newly built rows, so an earlier row
                // still attached can also match.
                View v = first(list, false, x -> text(x).equals(target));
                if (v == null) {
                    v = first(list, false, x -> text(x).toLowerCase().contains(lower));
                }
                if (v != null) {
                    return new Hit(v, spanOf(v, target));
                }
            }
        }
        return null;
    }

    private static int lastPosition(View list) {
        if (list instanceof AbsListView) {
            return ((AbsListView) list).getLastVisiblePosition();
        }
        RecyclerView rv = (RecyclerView) list;
        int last = -1;
        // For a RecyclerView, this is the highest adapter position among attached children, or -1
        // when none is attached.
        for (int i = 0; i < rv.getChildCount(); i++) {
            last = Math.max(last, rv.getChildAdapterPosition(rv.getChildAt(i)));
        }
        return last;
    }

    /** A link (ClickableSpan) of a TextView whose text contains the target, or null. */
    private static ClickableSpan spanOf(View v, String target) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) {
            return null;
        }
        Spanned text = (Spanned) ((TextView) v).getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String part = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim();
            // The match works both ways, but a one-letter link is never matched by containment.
            // For example, target "terms of use" matches a link "terms", and target "terms"
            // matches a link "Read the terms".
            if (part.contains(target) || part.length() > 1 && target.contains(part)) {
                return span;
            }
        }
        return null;
    }

    /** A finger on the view's middle, held past the long-press timeout, then lifted: what it does not consume clicks. */
    private void pressHoldAndRelease(View view) {
        long down = SystemClock.uptimeMillis();
        // Coordinates are relative to the view, since the event is sent straight to it.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the looper clock past the long-press timeout lets the view's posted long-press
        // check run before the finger is lifted.
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idleFor(0);
    }

    /** Clicks the view's nearest clickable ancestor, or the row of a list (AdapterView item click). */
    private void click(Hit hit, boolean longTap) {
        String verb = longTap ? "long-tapped: " : "tapped: ";
        if (hit.span != null) {
            hit.span.onClick(hit.view);
            out.println(verb + "link in " + describe(hit.view));
            return;
        }
        View v = hit.view;
        // Climbs from the found view to the window's root, stopping at the first ancestor that
        // takes the kind of tap asked for.
        for (View cur = v; cur != null; cur = cur.getParent() instanceof View ? (View) cur.getParent() : null) {
            if (longTap ? cur.isLongClickable() : cur.isClickable()) {
                // A disabled clickable ancestor ends the tap with an error, and its parents are
                // not tried.
                if (!cur.isEnabled()) {
                    out.println("error: not enabled: " + describe(cur));
                    return;
                }
                if (longTap) {
                    pressHoldAndRelease(cur);
                } else {
                    cur.performClick();
                }
                out.println(verb + describe(cur) + (cur != v ? " (at " + describe(v) + ")" : ""));
                return;
            }
            // A list row is often not clickable itself, so the tap goes to the AdapterView's item
            // listeners with the row's position and id.
            if (cur.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) cur.getParent();
                int pos = list.getPositionForView(cur);
                long id = list.getItemIdAtPosition(pos);
                if (!longTap) {
                    list.performItemClick(cur, pos, id);
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, cur, pos, id);
                }
                out.println(verb + "item " + pos + " of " + describe(list) + " (at " + describe(v) + ")");
                return;
            }
        }
        if (longTap) {
            // With nothing clickable up the tree, the found view itself still gets performClick or
            // performLongClick.
            v.performLongClick();
        } else {
            v.performClick();
        }
        out.println(verb + describe(v) + " (nothing clickable)");
    }

    /** Drags a finger across the view from its left to its right edge, as on a slider to its end. */
    private void slide(View v) {
        long down = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // The finger goes from the start to the end of the track between the paddings. For
        // example, width 1000 with paddings of 40 moves from 40 to 960 in steps of 92.
        float from = v.getPaddingLeft();
        float to = v.getWidth() - v.getPaddingRight();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Event times go 20 ms apart only in the events themselves; the looper clock is not
            // moved.
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, to, y, 0));
        out.println("slid: " + describe(v));
    }

    private void back() {
        if (!outside.isEmpty()) {
            // The newest outside screen is removed first, and the app is resumed only when none is
            // left.
            out.println("back: outside screen " + outside.remove(outside.size() - 1).getAction());
            if (outside.isEmpty() && !stack.isEmpty()) {
                resume(top());
            }
            return;
        }
        Activity activity = top().activity();
        List<View> ws = windows(activity);
        // Windows are tried from the top down. A window flagged not focusable cannot take key
        // events, so the one below it gets the back press.
        for (int i = ws.size() - 1; i >= 0; i--) {
            View w = ws.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
                continue;
            }
            Dialog d = dialogOf(w);
            out.println("back: " + windowName(w));
            if (d != null) {
                // A dialog gets onBackPressed directly, while other windows get a back key down
                // and up.
                d.onBackPressed();
            } else {
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            return;
        }
        out.println("back: " + activity.getClass().getSimpleName());
        long now = SystemClock.uptimeMillis();
        // With no window above it, the activity gets the key pair, so its own back handling
        // decides whether it finishes.
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** Grants runtime permissions and answers the pending request with the permissions' state. */
    private void grant(List<String> names) {
        List<String> granted = new ArrayList<>();
        for (String n : names) {
            // Short names get the android.permission. prefix, so "CAMERA" becomes
            // android.permission.CAMERA; names with a dot are used as they are.
            String p = n.contains(".") ? n : "android.permission." + n;
            granted.add(p);
            shadowOf(app).grantPermissions(p);
            // These two are not plain runtime permissions, so the app-op mode or the package
            // manager's install flag is set as well.
            if (p.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                        Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
            } else if (p.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {
                shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            }
        }
        out.println("granted: " + (granted.isEmpty() ? "nothing" : String.join(" ", granted)));
        // Only one request is answered per grant: the first unanswered one, searching from the top
        // of the stack. A request missing from the map also counts as unanswered.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ShadowActivity.PermissionsRequest r = shadowOf(stack.get(i).activity()).getLastRequestedPermission();
            if (r != null && !Boolean.TRUE.equals(permissionRequests.get(r))) {
                answer(stack.get(i), r);
                return;
            }
        }
    }

    /** Answers a permission request with each permission's state, as the phone's permission screen returns. */
    private void answer(Screen s, ShadowActivity.PermissionsRequest r) {
        // Marked as answered first, so report() and grant() do not answer it again.
        permissionRequests.put(r, true);
        int[] results = new int[r.requestedPermissions.length];
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < results.length; k++) {
            // Each permission is checked as it stands now, so one that was never granted is
            // reported as denied.
            results[k] = app.checkPermission(r.requestedPermissions[k], Process.myPid(), Process.myUid());
            sb.append(' ').append(r.requestedPermissions[k])
                    .append(results[k] == PackageManager.PERMISSION_GRANTED ? "=granted" : "=denied");
        }
        boolean front = s.resumed;
        // The activity is paused around the callback, as when the phone's permission screen
        // returns, and resumed only if it was in front before.
        pause(s);
        // The result is handed to onRequestPermissionsResult directly, so the framework's own path
        // that would clear this in-progress flag does not run. It is cleared here, so the activity
        // can ask again.
        ReflectionHelpers.setField(s.activity(), "mHasCurrentPermissionsRequest", false);
        s.activity().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        if (front) {
            resume(s);
        }
        out.println("answered permission request " + r.requestCode + " of " + s.activity().getClass().getSimpleName()
                + ":" + sb);
    }

    /** Answers the latest outside activity the app asked a result from. */
    private void result(List<String> words) {
        // The first word must be ok or cancel; the rest are optional extras.
        if (words.isEmpty() || !words.get(0).equals("ok") && !words.get(0).equals("cancel")) {
            throw new IllegalArgumentException("usage: result ok|cancel [key=value...]");
        }
        if (externals.isEmpty()) {
            throw new IllegalStateException("no outside activity awaits a result");
        }
        // The newest waiting request is answered first. It leaves externals even if the requester
        // check below then throws.
        Screen e = externals.remove(externals.size() - 1);
        boolean ok = words.get(0).equals("ok");
        Intent data = null;
        // Every extra is a string, and a word without = gets an empty value. For example, "result
        // ok code=42 flag" gives code="42" and flag="".
        for (String w : words.subList(1, words.size())) {
            int eq = w.indexOf('=');
            if (data == null) {
                data = new Intent();
            }
            data.putExtra(eq < 0 ? w : w.substring(0, eq), eq < 0 ? "" : w.substring(eq + 1));
        }
        Screen s = screenOf(e.requester);
        if (s == null) {
            throw new IllegalStateException("the requester is gone: " + e.requester.getClass().getSimpleName());
        }
        if (ok) {
            // The phone's side effect comes before delivery, so the requester already sees the new
            // role or permission when it handles the result.
            accepted(e.intent);
        }
        boolean front = s.resumed;
        pause(s);
        shadowOf(e.requester).receiveResult(e.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        if (front) {
            resume(s);
        }
        out.println("result " + resultName(ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED) + extras(data)
                + " to " + e.requester.getClass().getSimpleName() + " (request " + e.requestCode + ")");
    }

    /** What the phone's own screen does when the person accepts it (role, default SMS app, special access). */
    private void accepted(Intent intent) {
        // String.valueOf turns a null action into "null", which matches none of the cases.
        String action = String.valueOf(intent.getAction());
        if (action.equals(RoleManager.ACTION_REQUEST_ROLE)) {
            String role = intent.getStringExtra(Intent.EXTRA_ROLE_NAME);
            shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(role);
            if (RoleManager.ROLE_SMS.equals(role)) {
                // Holding the SMS role also makes the app the default SMS package.
                ShadowTelephony.ShadowSms.setDefaultSmsPackage(pkg);
            }
        } else if (action.equals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)) {
            ShadowTelephony.ShadowSms.setDefaultSmsPackage(intent.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
        } else if (action.equals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)) {
            // Going through grant() prints "granted" and may also answer a pending permission
            // request.
            grant(Collections.singletonList("REQUEST_INSTALL_PACKAGES"));
        } else if (action.equals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                || action.equals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)) {
            grant(Collections.singletonList("MANAGE_EXTERNAL_STORAGE"));
        }
    }

    private void print() {
        Activity activity = top().activity();
        out.println("activity: " + activity.getClass().getName() + " " + quote(String.valueOf(activity.getTitle())));
        // Dumps from the content view, so the window decor is left out; it falls back to the decor
        // if the activity has no content view.
        View content = activity.findViewById(android.R.id.content);
        dump(content != null ? content : activity.getWindow().getDecorView(), 1);
        for (View w : windows(activity)) {
            out.println(windowName(w) + ":");
            dump(w, 1);
        }
    }

    /** One line per meaningful view; hidden views get one line (if they have an id) and no children. */
    private void dump(View v, int depth) {
        // Two spaces per depth level.
        String indent = String.join("", Collections.nCopies(depth, "  "));
        if (v.getVisibility() != View.VISIBLE) {
            if (v.getId() != View.NO_ID) {
                out.println(indent + line(v));
            }
            return;
        }
        // TextViews are printed if they have an id or text. Groups are printed only if clickable
        // or if they are lists or WebViews. Other views are printed with an id, when clickable, or
        // as sliders.
        boolean shown = v instanceof TextView ? v.getId() != View.NO_ID || text(v).length() > 0
                : v instanceof ViewGroup ? v.isClickable() || v.isLongClickable() || v instanceof AdapterView
                || v instanceof RecyclerView || v instanceof WebView
                : v.getId() != View.NO_ID || v.isClickable() || v instanceof AbsSeekBar;
        if (shown) {
            out.println(indent + line(v));
        }
        // A WebView's own children are not walked.
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            ViewGroup g = (ViewGroup) v;
            boolean rows = v instanceof AdapterView || v instanceof RecyclerView;
            // Depth grows only under a printed parent, so unprinted layout groups add no
            // indentation.
            int d = shown ? depth + 1 : depth;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (rows) {
                    // Each attached row gets a marker line with its adapter position, and its
                    // content is indented one level deeper.
                    int pos = v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(c)
                            : ((AdapterView<?>) v).getPositionForView(c);
                    out.println(indent + "  [row " + pos + "]");
                    dump(c, d + 1);
                } else {
                    dump(c, d);
                }
            }
        }
    }

    private String line(View v) {
        StringBuilder sb = new StringBuilder(className(v));
        if (v.getId() != View.NO_ID) {
            sb.append(" id/").append(name(v.getId()));
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            sb.append(' ').append(quote(String.valueOf(t.getText())));
            // The hint is shown only while the text is empty.
            if (t.getText().length() == 0 && t.getHint() != null) {
                sb.append(" hint=").append(quote(t.getHint().toString()));
            }
        } else if (v.getContentDescription() != null) {
            sb.append(" desc=").append(quote(v.getContentDescription().toString()));
        }
        if (v instanceof CompoundButton) {
            sb.append(((CompoundButton) v).isChecked() ? " checked" : " unchecked");
        }
        if (v instanceof WebView) {
            sb.append(" url=").append(((WebView) v).getUrl());
        }
        if (v instanceof AbsSeekBar) {
            sb.append(" progress=").append(((AbsSeekBar) v).getProgress()).append('/').append(((AbsSeekBar) v).getMax());
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            sb.append(" items=").append(((AdapterView<?>) v).getAdapter().getCount());
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            sb.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
        }
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (!v.isEnabled()) {
            sb.append(" enabled=false");
        }
        return sb.toString();
    }

    /** Draws the activity's window, then its dialogs and popups where the window manager puts them. */
    private void png(String path) throws Exception {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("usage: png <file>");
        }
        Activity activity = top().activity();
        View decor = activity.getWindow().getDecorView();
        // If the decor has not been laid out, the display size of 1080x1920 px is used.
        int w = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background fills wherever the decor draws nothing.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View win : windows(activity)) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) win.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim covers everything drawn so far. For example, dimAmount 0.6 gives alpha
                // round(153.0), which is 153, in black.
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            Rect r = new Rect();
            // Places the window in the screen rectangle by its gravity and x/y offsets, top-left
            // when no gravity is set, as the window manager would.
            Gravity.apply(lp.gravity != 0 ? lp.gravity : Gravity.TOP | Gravity.LEFT, win.getWidth(), win.getHeight(),
                    new Rect(0, 0, w, h), lp.x, lp.y, r);
            canvas.save();
            canvas.translate(r.left, r.top);
            win.draw(canvas);
            canvas.restore();
        }
        File file = new File(path).getAbsoluteFile();
        // The path is made absolute first, so getParentFile is never null here.
        file.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        out.println("png: " + file + " " + w + "x" + h);
    }

    private void insert(List<String> words) {
        if (words.isEmpty()) {
            throw new IllegalArgumentException("usage: insert <content-uri> key=value...");
        }
        ContentValues values = new ContentValues();
        // The first word is the content URI; every other word becomes a string value, with an
        // empty value when it has no =.
        for (String w : words.subList(1, words.size())) {
            int eq = w.indexOf('=');
            values.put(eq < 0 ? w : w.substring(0, eq), eq < 0 ? "" : w.substring(eq + 1));
        }
        out.println("inserted: " + app.getContentResolver().insert(Uri.parse(words.get(0)), values));
    }

    private void query(String uri) {
        // Queries every column with no selection. try-with-resources accepts a null cursor, which
        // is checked on the next line.
        try (Cursor c = app.getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
            if (c == null) {
                out.println("query: no cursor (no provider for " + uri + "?)");
                return;
            }
            out.println("query: " + c.getCount() + " rows");
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder(" ");
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Blobs are shown by their length, and every other type as getString returns
                    // it.
                    sb.append(i > 0 ? ", " : " ").append(c.getColumnName(i)).append('=').append(
                            c.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<" + c.getBlob(i).length + " bytes>" : c.getString(i));
                }
                out.println(sb);
            }
        }
    }

    private void camera(String path) {
        // A relative path is resolved against the shell's working directory.
        File file = new File(path).getAbsoluteFile();
        if (!file.isFile()) {
            throw new IllegalArgumentException("no such file: " + file);
        }
        // Only the property is set; it takes effect whenever the scanner next reads it.
        System.setProperty("switcher.camera.frame", file.getPath());
        out.println("camera frame: " + file);
    }

    // ---- small helpers ----------------------------------------------------------------------------

    /** The first view (depth first) that is shown (and on screen, if asked) and matches. */
    private static View first(View root, boolean onScreen, Predicate<View> test) {
        for (View v : all(root, test)) {
            // all() collects every match before this check, and the first shown one wins. With
            // onScreen, getGlobalVisibleRect must also report a visible part.
            if (v.isShown() && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
                return v;
            }
        }
        return null;
    }

    private static List<View> all(View v, Predicate<View> test) {
        List<View> list = new ArrayList<>();
        // A hidden view excludes its whole subtree. Matches come in depth-first order, with a
        // parent before its children.
        if (v.getVisibility() != View.VISIBLE) {
            return list;
        }
        if (test.test(v)) {
            list.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                list.addAll(all(((ViewGroup) v).getChildAt(i), test));
            }
        }
        return list;
    }

    private static String text(View v) {
        // A TextView's text, or any other view's content description, trimmed; null becomes "".
        CharSequence s = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        return s == null ? "" : s.toString().trim();
    }

    /** An id name ("textAgree", or "android:id/button1") as a resource id, 0 if none. */
    private int idOf(String name) {
        if (name.contains(":id/")) {
            // A qualified name such as "android:id/button1" is looked up as it stands.
            return app.getResources().getIdentifier(name, null, null);
        }
        // Anything that is not an identifier, such as "Sign in", is treated as text and returns 0
        // without a lookup.
        if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            return 0;
        }
        int id = app.getResources().getIdentifier(name, "id", pkg);
        // The app's ids come first, then the platform's, so an app id with the same name wins.
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    private String name(int id) {
        try {
            String p = app.getResources().getResourcePackageName(id);
            return (p.equals("android") ? "android:" : "") + app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            // An id that is not a resource, such as one set in code, is printed in hex; for
            // example, 17 prints 0x00000011.
            return String.format("0x%08x", id);
        }
    }

    private String describe(View v) {
        return className(v) + (v.getId() != View.NO_ID ? " id/" + name(v.getId()) : "")
                + (text(v).length() > 0 ? " " + quote(text(v)) : "");
    }

    private static String describe(Intent i) {
        // The component is appended only for explicit intents.
        return "action=" + i.getAction() + ", data=" + i.getData() + ", type=" + i.getType() + ", extras="
                + extrasOf(i.getExtras()) + String.format(", flags=0x%x", i.getFlags())
                + (i.getComponent() != null ? ", component=" + i.getComponent().flattenToShortString() : "");
    }

    private static String extrasOf(Bundle b) {
        if (b == null) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : b.keySet()) {
            Object value = b.get(key);
            // Nested intents are described recursively, and object arrays are printed deeply.
            sb.append(sb.length() > 1 ? ", " : "").append(key).append('=').append(value instanceof Intent
                    ? "[" + describe((Intent) value) + "]" : value instanceof Object[]
                    ? Arrays.deepToString((Object[]) value) : String.valueOf(value));
        }
        return sb.append('}').toString();
    }

    private static String extras(Intent data) {
        return data == null ? "" : " " + extrasOf(data.getExtras());
    }

    private static String resultName(int code) {
        return code == Activity.RESULT_OK ? "OK" : code == Activity.RESULT_CANCELED ? "CANCELED" : String.valueOf(code);
    }

    private static String className(Object o) {
        Class<?> c = o.getClass();
        // Anonymous classes have an empty simple name, so the nearest named superclass is used;
        // for example, an anonymous LinearLayout prints as LinearLayout.
        while (c.getSimpleName().isEmpty()) {
            c = c.getSuperclass();
        }
        return c.getSimpleName();
    }

    private static String quote(String s) {
        // Newlines are escaped so each view stays on one line, and text over 160 chars is cut with
        // "...".
        s = s.replace("\n", "\\n");
        return "\"" + (s.length() > 160 ? s.substring(0, 160) + "..." : s) + "\"";
    }

    /** Words of a command line; "double quotes" keep spaces inside one word. */
    private static List<String> words(String s) {
        List<String> list = new ArrayList<>();
        Matcher m = Pattern.compile("(?:[^\\s\"]|\"[^\"]*\")+").matcher(s);
        while (m.find()) {
            list.add(m.group().replace("\"", ""));
        }
        return list;
    }

    private void fail(Throwable t) {
        // Unwraps reflection wrappers to the app's own exception. The short form goes to standard
        // output, and the full trace goes to stderr.
        while (t instanceof InvocationTargetException && t.getCause() != null) {
            t = t.getCause();
        }
        out.println("error: " + t);
        t.printStackTrace();
    }
}
