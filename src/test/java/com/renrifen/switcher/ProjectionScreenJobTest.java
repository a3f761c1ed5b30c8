package com.renrifen.switcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaren.fileexchange.SuccessActivityHdHd;
import com.eldaren.projection.ProjectionScreenManage;
import com.landerex.lib.prefs.PreferenceUtils;
import com.nightonke.boommenus.BoomButtons.HamButton;
import com.renrifen.standin.renderer.StandInRenderer;
import com.renrifen.switcher.activity.HDAppProjectionScreenActivity;
import com.renrifen.switcher.activity.HDProjectionLocalImageActivity;
import com.renrifen.switcher.activity.HDProjectionLocalVideoActivity;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.shell.StandInProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Casting local media to a TV from the 管理 tab's projection tiles, with the stand-in TV on
 * loopback. The phone's last TV ("again_connection_device") is often one that is off, so the
 * panel has to list the TV it finds and let the person choose it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectionScreenJobTest {

    /**
     * Preference key holding the name of the TV last connected. The tests set it to a TV that is
     * not running, or read it after a choice.
     */
    private static final String LAST_DEVICE = "again_connection_device";

    private Application app;
    private StandInRenderer renderer;
    /**
     * Every activity controller built here, so tearDown can pause, stop and destroy them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same four permissions as LocalFilesHost.STORAGE, granted before any list loads.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandInProviders.registerProviders(app);
        // A new run of the app: no TV chosen in this process yet.
        ProjectionScreenManage.get().setDevice(null);
        renderer = new StandInRenderer("Living room TV", 0, null);
        System.setProperty(ProjectionScreenManage.RENDERER_SSDP_PROPERTY, "127.0.0.1:" + renderer.start());
    }

    @After
    public void tearDown() {
        // Dialogs are dismissed before their activities are destroyed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // The manager is reached through get() and keeps its device across tests, so it is cleared
        // here as well as in setUp.
        ProjectionScreenManage.get().setDevice(null);
        System.clearProperty(ProjectionScreenManage.RENDERER_SSDP_PROPERTY);
        renderer.stop();
    }

    @Test
    public void videoIsCastToTheTvChosenInTheDevicePanel() throws Exception {
        byte[] clip = writeFile("Movies/clip.mp4", 5000);
        // The remembered name matches no running TV, so nothing is connected automatically, as the
        // isAddDevice check below confirms.
        PreferenceUtils.setPrefString(app, LAST_DEVICE, "Bedroom TV");
        final Activity screen = openProjectionTile(R.id.textVideoProjection);

        screen.findViewById(R.id.linearProjectionScreenBody).performClick();
        final ListView devices = screen.findViewById(R.id.mDeviceListView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return devices.getAdapter().getCount() == 1;
            }
        });
        // The row is built from the adapter instead of the list's children, so the check does not
        // depend on the list having laid it out.
        View row = devices.getAdapter().getView(0, null, devices);
        assertEquals("Living room TV", ((TextView) row.findViewById(R.id.textName)).getText().toString());
        assertFalse(ProjectionScreenManage.get().isAddDevice());

        // Choosing the row connects that TV, stores its name under LAST_DEVICE and hides the
        // device list, as the next three checks show.
        devices.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已连接设备: Living room TV", text(screen, R.id.textDeviceName));
        assertEquals("Living room TV", PreferenceUtils.getPrefString(app, LAST_DEVICE, ""));
        assertEquals(View.GONE, screen.findViewById(R.id.linearDeviceList).getVisibility());

        tapRow(screen, "clip.mp4");
        // Button 0 of the row's menu is the one that casts. awaitReceivedBytes waits up to 10 s
        // for the upload and must return exactly the file's bytes.
        tapBoomButton(0);
        assertArrayEquals(clip, renderer.awaitReceivedBytes(10000));
    }

    @Test
    public void videoInAFolderIsCastFromTheFolderScreen() throws Exception {
        writeFile("Clips/a.mp4", 6000);
        byte[] b = writeFile("Clips/b.mp4", 7000);
        Activity screen = openProjectionTile(R.id.textVideoProjection);
        // Without a remembered name, the test still waits until the manager reports a TV connected
        // before tapping anything.
        waitForConnectedTv();

        tapRow(screen, "Clips");
        // Tapping a folder row starts a separate screen listing that folder's videos.
        Activity folder = startNext(screen, HDProjectionLocalVideoActivity.class);
        tapRow(folder, "b.mp4");
        tapBoomButton(0);

        Intent success = shadowOf(folder).getNextStartedActivity();
        // A successful cast opens SuccessActivityHdHd with "投屏成功" in key1, in addition to sending
        // the file.
        assertEquals(SuccessActivityHdHd.class.getName(), success.getComponent().getClassName());
        assertEquals("投屏成功", success.getStringExtra("key1"));
        assertArrayEquals(b, renderer.awaitReceivedBytes(10000));
    }

    @Test
    public void imageIsCastThroughTheDeviceDialogWhenNoTvIsConnected() throws Exception {
        byte[] photo = writeFile("Pictures/Trip/photo.jpg", 3000);
        PreferenceUtils.setPrefString(app, LAST_DEVICE, "Bedroom TV");
        final Activity screen = openProjectionTile(R.id.textImageProjection);

        tapRow(screen, "Trip");
        Activity images = startNext(screen, HDProjectionLocalImageActivity.class);
        AdapterView<?> grid = images.findViewById(R.id.mListView);
        // Only one picture is in Trip, so position 0 is photo.jpg.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final ListView devices = dialog.findViewById(R.id.mDeviceListView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return devices.getAdapter().getCount() == 1;
            }
        });
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);

        // Picking a device in the dialog closes it and casts the picture straight away.
        assertFalse(dialog.isShowing());
        assertArrayEquals(photo, renderer.awaitReceivedBytes(10000));
        // The preference is read only after an idle, because the connect step that writes it is
        // still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Living room TV", PreferenceUtils.getPrefString(app, LAST_DEVICE, ""));
    }

    @Test
    public void musicIsCastFromItsMenu() throws Exception {
        // The music list leaves out files under 800000 bytes.
        byte[] song = writeFile("Music/song.mp3", 800000);
        Activity screen = openProjectionTile(R.id.textMusicProjection);
        waitForConnectedTv();

        tapRow(screen, "song.mp3");
        tapBoomButton(0);
        assertArrayEquals(song, renderer.awaitReceivedBytes(10000));
    }

    /** The remembered TV is connected as soon as a search finds it, even when another TV was found first. */
    @Test
    public void rememberedTvIsConnectedWhenASearchFindsIt() throws Exception {
        StandInRenderer bedroom = new StandInRenderer("Bedroom TV", 0, null);
        // A second TV on its own port. Discovery sees only the TV whose port is in the property at
        // the time of the search.
        int bedroomPort = bedroom.start();
        try {
            PreferenceUtils.setPrefString(app, LAST_DEVICE, "Bedroom TV");
            final Activity screen = openProjectionTile(R.id.textVideoProjection);
            final ListView devices = screen.findViewById(R.id.mDeviceListView);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return devices.getAdapter().getCount() == 1;
                }
            });
            // The first search finds only Living room TV, which does not match the remembered
            // name, so nothing connects.
            assertFalse(ProjectionScreenManage.get().isAddDevice());

            // Pointing the property at the bedroom TV before tapping search makes the next search
            // find the remembered TV, which then connects without a choice.
            System.setProperty(ProjectionScreenManage.RENDERER_SSDP_PROPERTY, "127.0.0.1:" + bedroomPort);
            screen.findViewById(R.id.linearSearchDevice).performClick();
            waitForConnectedTv();
            assertEquals("Bedroom TV", ProjectionScreenManage.get().getCurrentDevice().getDetails().getFriendlyName());
            assertEquals("已连接设备: Bedroom TV", text(screen, R.id.textDeviceName));
        } finally {
            bedroom.stop();
        }
    }

    /** Without a TV the panel stays empty; casting then asks for a TV instead of casting. */
    @Test
    public void withoutATvNothingIsListedAndCastingAsksForOne() throws Exception {
        writeFile("Movies/clip.mp4", 5000);
        writeFile("Pictures/Trip/photo.jpg", 3000);
        // The renderer is stopped and the property cleared, so a search finds nothing.
        renderer.stop();
        System.clearProperty(ProjectionScreenManage.RENDERER_SSDP_PROPERTY);

        Activity videoScreen = openProjectionTile(R.id.textVideoProjection);
        // A search listens for four seconds.
        idleFor(4500);
        ListView devices = videoScreen.findViewById(R.id.mDeviceListView);
        assertEquals(0, devices.getAdapter().getCount());
        assertFalse(ProjectionScreenManage.get().isAddDevice());

        // Video: the cast button opens the device panel and searches again.
        tapRow(videoScreen, "clip.mp4");
        // With no TV connected, the cast button shows the device panel instead of sending.
        tapBoomButton(0);
        assertEquals(View.VISIBLE, videoScreen.findViewById(R.id.linearDeviceList).getVisibility());

        // Image: tapping an image opens the device dialog.
        Activity imageScreen = openProjectionTile(R.id.textImageProjection);
        tapRow(imageScreen, "Trip");
        Activity images = startNext(imageScreen, HDProjectionLocalImageActivity.class);
        AdapterView<?> grid = images.findViewById(R.id.mListView);
        // With no TV connected, tapping a picture opens the device dialog instead of casting.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.mDeviceListView));
    }

    /** The 管理 tab of the main screen, then the tile; returns the projection screen it starts. */
    private Activity openProjectionTile(int tileId) {
        // setup runs the activity through create, start and resume. The controller is kept for
        // tearDown.
        ActivityController<MainThreeActivity> main = Robolectric.buildActivity(MainThreeActivity.class).setup();
        controllers.add(main);
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(tileId).performClick();
        return startNext(main.get(), HDAppProjectionScreenActivity.class);
    }

    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        // The click's posted work runs first, so the started intent has been recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent recorded by the tap is reused, so the new screen receives the tap's extras.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Taps the list row whose name is the given text. */
    private static void tapRow(Activity activity, String name) {
        // Only rows the RecyclerView has attached are searched, so the row must already be laid
        // out.
        RecyclerView list = activity.findViewById(R.id.mListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.textName);
            if (label == null) {
                // Folder rows carry their name in textFolderName instead of textName.
                label = row.findViewById(R.id.textFolderName);
            }
            if (name.contentEquals(label.getText())) {
                // File rows are tapped on linearItem and the others on layoutItem.
                View item = row.findViewById(R.id.linearItem);
                (item != null ? item : row.findViewById(R.id.layoutItem)).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No row " + name);
    }

    /** Taps a button of the menu the row opened. */
    private static void tapBoomButton(int index) {
        List<HamButton> buttons = new ArrayList<>();
        // HamButtons are gathered depth-first from the latest dialog's window, so index 0 is the
        // first one found in view order.
        collectButtons(ShadowDialog.getLatestDialog().getWindow().getDecorView(), buttons);
        buttons.get(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectButtons(View view, List<HamButton> out) {
        // The search does not look inside a HamButton, so nested buttons are never counted twice.
        if (view instanceof HamButton) {
            out.add((HamButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForConnectedTv() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ProjectionScreenManage.get().isAddDevice();
            }
        });
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows 8 s, longer than LocalFilesHost's 5 s. The condition is checked before the first
        // sleep, so a condition already met returns at once.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeps real time so work outside the main looper can progress, then runs whatever it
            // posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idleFor(long millis) throws Exception {
        // Runs by wall-clock time, not looper time, so it waits out a search bounded in real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static byte[] writeFile(String relativePath, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Fills a pattern based on the index and the path length, truncated to a byte. For
            // "Movies/clip.mp4" (length 15) it starts 15, 46, 77, so different paths give
            // different bytes and a wrong or cut-short upload fails assertArrayEquals.
            bytes[i] = (byte) (i * 31 + relativePath.length());
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return bytes;
    }
}
