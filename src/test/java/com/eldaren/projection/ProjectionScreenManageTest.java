/*
 * Runs the projection manager's search, device choice and play against StandInRenderer instances
 * on the loopback address. Each renderer's address goes into a system property before any search.
 * A shared listener copies each device list the manager reports into found, and searchForOne polls
 * that list while idling the main looper, then requires exactly one device. Each test writes a
 * file of known bytes under external storage, plays its path and checks that the renderer received
 * exactly those bytes. setUp and tearDown clear the manager's current device, and tearDown also
 * detaches the listener, clears the property and stops every renderer started.
 */
package com.eldaren.projection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.eldaren.projection.enums.MimeType;
import com.renrifen.standin.renderer.StandInRenderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.model.meta.Device;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The control point against the stand-in TV on loopback: search, pick, cast.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectionScreenManageTest {

    private final List<Device> found = new ArrayList<>();
    private final ProjectionScreenManage.OnAddDeviceListener listener = new ProjectionScreenManage.OnAddDeviceListener() {
        @Override
        public void newDevice(List<Device> devices, Device device) {
            // Replaces rather than appends, so after each callback found holds just the latest
            // list the manager reported, with no leftovers from earlier callbacks.
            found.clear();
            found.addAll(devices);
        }

        @Override
        public void connectionDevice(Device device) {
        }
    };
    private final List<StandInRenderer> renderers = new ArrayList<>();

    @Before
    public void setUp() {
        // Every test reaches the manager through get(), so a device kept from an earlier test is
        // dropped before this one starts.
        ProjectionScreenManage.get().setDevice(null);
        ProjectionScreenManage.get().addDeviceListener(listener);
    }

    @After
    public void tearDown() {
        ProjectionScreenManage.get().removeDeviceListener(listener);
        ProjectionScreenManage.get().setDevice(null);
        System.clearProperty(ProjectionScreenManage.RENDERER_SSDP_PROPERTY);
        for (StandInRenderer renderer : renderers) {
            renderer.stop();
        }
    }

    @Test
    public void searchFindsTheRendererAndPlayMakesItFetchTheFile() throws Exception {
        byte[] bytes = writeFile("Movies/我的 视频.mp4", 20000);
        startRenderer("Living room TV");

        Device device = searchForOne();
        assertEquals("Living room TV", device.getDetails().getFriendlyName());
        ProjectionScreenManage.get().setDevice(device);
        assertTrue(ProjectionScreenManage.get().isAddDevice());

        ProjectionScreenManage.get().play("我的 视频",
                new File(Environment.getExternalStorageDirectory(), "Movies/我的 视频.mp4").getPath(),
                MimeType.video.name());
        assertArrayEquals(bytes, renderers.get(0).awaitReceivedBytes(10000));
    }

    /** A TV that restarts answers at a new address; the next search gives the current device that address. */
    @Test
    public void currentDeviceFoundAgainTakesItsNewAddress() throws Exception {
        byte[] bytes = writeFile("Pictures/photo.jpg", 3000);
        startRenderer("Living room TV");
        Device before = searchForOne();
        ProjectionScreenManage.get().setDevice(before);

        // Stopping the first renderer before starting the second keeps a single device answering,
        // which searchForOne needs because it asserts exactly one result.
        renderers.get(0).stop();
        StandInRenderer restarted = startRenderer("Living room TV");
        Device after = searchForOne();
        // The restarted renderer answers on another port, so its control URL differs, and the
        // manager's current device must now be the newly found one rather than the one set
        // earlier.
        assertNotEquals(before.getAvTransportControlUrl(), after.getAvTransportControlUrl());
        assertEquals(after, ProjectionScreenManage.get().getCurrentDevice());

        ProjectionScreenManage.get().play("photo",
                new File(Environment.getExternalStorageDirectory(), "Pictures/photo.jpg").getPath(),
                MimeType.image.name());
        assertArrayEquals(bytes, restarted.awaitReceivedBytes(10000));
    }

    private StandInRenderer startRenderer(String name) throws Exception {
        StandInRenderer renderer = new StandInRenderer(name, 0, null);
        renderers.add(renderer);
        // The port comes from start, since the renderer is built with 0 rather than a fixed port.
        System.setProperty(ProjectionScreenManage.RENDERER_SSDP_PROPERTY, "127.0.0.1:" + renderer.start());
        return renderer;
    }

    private Device searchForOne() throws Exception {
        found.clear();
        ProjectionScreenManage.get().search();
        long end = System.currentTimeMillis() + 8000;
        // Polls every 20 ms for up to 8000 ms; idling the main looper each round runs whatever was
        // posted to it, so results delivered there can reach the listener while the loop waits.
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A search that times out leaves found empty and fails here, as does one that reports a
        // second device.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static byte[] writeFile(String relativePath, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each byte depends on its offset and the path length, wrapping past 127 through the
            // cast; for "Pictures/photo.jpg" (18 characters) byte 0 is 18 and byte 1 is 25, so a
            // shifted or truncated copy fails the byte comparison.
            bytes[i] = (byte) (i * 7 + relativePath.length());
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return bytes;
    }
}
