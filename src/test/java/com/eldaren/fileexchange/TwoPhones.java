package com.eldaren.fileexchange;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldaren.fileexchange.dialogs.HdImportSuccessDialog;
import com.renrifen.switcher.activity.HDHomeActivity;
import com.renrifen.switcher.activity.QRcodeActivity;
import com.renrifen.switcher.application.HDSwitcherApplicationHd;
import com.renrifen.switcher.shell.StandInProviders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Host of the transfer tests: one Robolectric application plays both phones through the program's
 * own classes. The old phone's files lie in external storage, which its FTP server serves; the new
 * phone saves into the public Downloads folder, which Robolectric keeps outside that storage.
 * Screens are set up as the system would start them and destroyed by close(), so the program's
 * singletons (socket manager, FTP server, selections) hold no listener of an earlier test.
 */
final class TwoPhones {

    final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> started = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Provider stand-ins, the storage volume, the grants a user gives on the old phone, and the
     * privacy agreement accepted as LaunchActivity's dialog does it (which opens the socket server).
     */
    TwoPhones() {
        StandInProviders.registerProviders(app);
        // The phone's storage volume, which Environment.isExternalStorageManager looks up.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG, Manifest.permission.CAMERA);
        ((HDSwitcherApplicationHd) app).agreeHdPrivacyPolicy();
        pump(100);
    }

    /** A file of the given size and random content in external storage. */
    File file(String path, int size) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        byte[] data = new byte[size];
        new Random(path.hashCode()).nextBytes(data);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    /** Where the new phone keeps a received file: Downloads/HdBanJia/kind/name. */
    static File received(String kind, String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "HdBanJia/" + kind + "/" + name);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the socket, FTP and worker threads run for real while the main looper keeps up. */
    static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            sleep();
            idle();
        }
    }

    static void pumpUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            sleep();
            idle();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the first screen of this class the program started and no one took yet. */
    Intent nextIntent(Class<? extends Activity> screen) {
        return nextIntent(screen.getName(), null);
    }

    /** The first intent started and not yet taken with this class name, or else this action. */
    Intent nextIntent(String className, String action) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(intent);
        }
        for (int i = 0; i < started.size(); i++) {
            intent = started.get(i);
            if (intent.getComponent() != null ? intent.getComponent().getClassName().equals(className)
                    : action != null && action.equals(intent.getAction())) {
                return started.remove(i);
            }
        }
        return null;
    }

    /** Whether the program started a screen of this class that no one took yet. */
    boolean hasStarted(Class<? extends Activity> screen) {
        Intent intent = nextIntent(screen);
        if (intent != null) {
            started.add(0, intent);
        }
        return intent != null;
    }

    /** The next screen of this class the program started, set up as the system would. */
    <T extends Activity> T next(Class<T> screen) {
        Intent intent = nextIntent(screen);
        return intent == null ? null : open(screen, intent);
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** The hub of 管理 → 搬家, with its media lists loaded. */
    HDHomeActivity home() {
        HDHomeActivity home = open(HDHomeActivity.class, new Intent(app, HDHomeActivity.class));
        pump(300);
        return home;
    }

    /** Taps a button of the latest alert dialog. */
    static void tapDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Taps the "同一网络" hint of the sending screens, which shows until it is acknowledged once. */
    static void acknowledgeHint() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            tapDialog(AlertDialog.BUTTON_NEGATIVE);
        }
    }

    /** The title of the shown completion dialog with this title, or null. */
    static String completionDialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof HdImportSuccessDialog && dialog.isShowing()
                    && title.equals(((TextView) dialog.findViewById(R.id.textTitle)).getText().toString())) {
                return title;
            }
        }
        return null;
    }

    /** Saves the QR code the sending screen shows as a PNG file. */
    File qrPng(HdSendQRCodeCreateActivityHdHd sender) throws IOException {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) sender.findViewById(R.id.imageQRCode)).getDrawable()).getBitmap();
        return png(bitmap);
    }

    File png(Bitmap bitmap) throws IOException {
        File png = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * 扫一扫 on the hub with the picture as the camera's frame; the scanner's answer goes back to
     * the hub.
     */
    void scan(HDHomeActivity home, File picture) {
        scan(home, com.renrifen.switcher.R.id.layoutMenuNewPhone, picture);
    }

    /** The screen's scan button tapped, the picture as the camera's frame; the answer goes back to the screen. */
    void scan(Activity screen, int button, File picture) {
        System.setProperty("switcher.camera.frame", picture.getPath());
        screen.findViewById(button).performClick();
        Intent scanIntent = nextIntent(QRcodeActivity.class);
        final QRcodeActivity scanner = open(QRcodeActivity.class, scanIntent);
        pumpUntil(scanner::isFinishing, 5000);
        shadowOf(screen).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /**
     * Runs the main looper one task at a time until done, setting up each screen of this class the
     * program starts at once, so that it listens from that moment on.
     */
    void runFollowing(Class<? extends Activity> screen, BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            sleep();
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Intent intent = nextIntent(screen);
                if (intent != null) {
                    open(screen, intent);
                }
            }
        }
    }

    /**
     * The new phone accepts the connection (是否接收 → 接收) and receives until its screen reports the
     * end; the old phone's progress screen, if it opens, is set up at once.
     */
    void acceptAndReceive() {
        pumpUntil(() -> hasStarted(HdFileConnectionSuccessActivityHd.class), 5000);
        HdFileConnectionSuccessActivityHd ask = next(HdFileConnectionSuccessActivityHd.class);
        ask.findViewById(R.id.btnUpdate).performClick();
        next(HdFileReceiveImportActivityHdHd.class);
        runFollowing(HdFileExportActivityHdHd.class,
                () -> completionDialog("接收完成，请在接收的文件中查看") != null, 20000);
        pump(200);
    }

    /** Destroys every screen, newest first, as leaving the app does. */
    void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        idle();
    }
}
