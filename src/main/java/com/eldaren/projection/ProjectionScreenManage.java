package com.eldaren.projection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.eldaren.projection.enums.MimeType;
import com.landerex.lib.utils.AndroidDevices;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.teleal.cling.model.meta.Device;

/**
 * 投屏管理
 * The app's own DLNA control point, one per process (get()). search() looks for UPnP media
 * renderers (TVs, boxes) on the local network with SSDP and reports each one it finds to the
 * OnAddDeviceListeners, together with every device found by that search; setDevice() picks the
 * device to play on. play() serves the local file from this phone over HTTP, at the address
 * AndroidDevices.getLocalIpAddress() gives, and tells the current device to play it
 * (AVTransport SetAVTransportURI, then Play). The network work runs on background threads
 * (ProjectionControlPoint); the listeners are called on the main thread.
 * <p>
 * Loopback: when the local address is a loopback address (runs and tests set "switcher.local.ip"
 * to 127.0.0.1), the M-SEARCH also goes to the unicast address in the Java system property
 * "switcher.renderer.ssdp" (host:port), if it is set. A stand-in renderer listens there, because
 * multicast on loopback is unreliable.
 */
public class ProjectionScreenManage {

    private static final String TAG = "ProjectionScreenManage";

    /**
     * Java system property with the host:port of a renderer that also gets the M-SEARCH as
     * unicast when the local address is a loopback address.
     */
    public static final String RENDERER_SSDP_PROPERTY = "switcher.renderer.ssdp";

    private static ProjectionScreenManage mProjectionScreenManage;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mSearchExecutor = Executors.newCachedThreadPool();
    // Casts run one after another, in the order play() was called.
    private final ExecutorService mPlayExecutor = Executors.newSingleThreadExecutor();
    private final ProjectionControlPoint mControlPoint = new ProjectionControlPoint();
    private final CopyOnWriteArrayList<OnAddDeviceListener> mDeviceListeners = new CopyOnWriteArrayList<>();
    // Devices found by the latest search; only touched on the main thread.
    private final List<Device> mDevices = new ArrayList<>();
    private final AtomicInteger mSearchId = new AtomicInteger();
    private volatile Device mCurrentDevice = null;

    private ProjectionScreenManage() {
    }

    public static synchronized ProjectionScreenManage get() {
        if (mProjectionScreenManage == null) {
            mProjectionScreenManage = new ProjectionScreenManage();
        }
        return mProjectionScreenManage;
    }

    public interface OnAddDeviceListener {
        /**
         * A search found a device.
         *
         * @param devices every device found so far by the latest search (a copy for this listener)
         * @param device  the device just found
         */
        void newDevice(List<Device> devices, Device device);

        /**
         * setDevice made this the device to play on.
         */
        void connectionDevice(Device device);
    }

    public void addDeviceListener(OnAddDeviceListener listener) {
        if (listener != null && !mDeviceListeners.contains(listener)) {
            mDeviceListeners.add(listener);
        }
    }

    public void removeDeviceListener(OnAddDeviceListener listener) {
        mDeviceListeners.remove(listener);
    }

    /**
     * Starts a new search. The device list starts empty again, and results of an earlier search
     * that is still running are dropped.
     */
    public void search() {
        final int searchId = mSearchId.incrementAndGet();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (searchId == mSearchId.get()) {
                    mDevices.clear();
                }
            }
        });
        mSearchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                InetAddress local = null;
                List<InetSocketAddress> targets = new ArrayList<>();
                targets.add(new InetSocketAddress(ProjectionControlPoint.SSDP_ADDRESS, ProjectionControlPoint.SSDP_PORT));
                try {
                    String ip = AndroidDevices.getLocalIpAddress();
                    if (!TextUtils.isEmpty(ip)) {
                        local = InetAddress.getByName(ip);
                    }
                    String renderer = System.getProperty(RENDERER_SSDP_PROPERTY);
                    if (local != null && local.isLoopbackAddress() && !TextUtils.isEmpty(renderer)) {
                        int colon = renderer.lastIndexOf(':');
                        targets.add(new InetSocketAddress(renderer.substring(0, colon),
                                Integer.parseInt(renderer.substring(colon + 1).trim())));
                    }
                    mControlPoint.search(local, targets, new ProjectionControlPoint.OnDeviceFoundListener() {
                        @Override
                        public void onDeviceFound(final Device device) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    addDevice(searchId, device);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "search failed", e);
                }
            }
        });
    }

    private void addDevice(int searchId, Device device) {
        if (searchId != mSearchId.get()) {
            return;
        }
        for (Device known : mDevices) {
            if (known.getUdn() != null && known.getUdn().equals(device.getUdn())) {
                return;
            }
        }
        mDevices.add(device);
        // The current device found again: its fresh description replaces the old one, whose
        // address may be stale.
        Device current = mCurrentDevice;
        if (current != null && current.getUdn() != null && current.getUdn().equals(device.getUdn())) {
            mCurrentDevice = device;
        }
        for (OnAddDeviceListener listener : mDeviceListeners) {
            listener.newDevice(new ArrayList<>(mDevices), device);
        }
    }

    /**
     * Whether a device to play on has been set.
     */
    public boolean isAddDevice() {
        return mCurrentDevice != null;
    }

    /**
     * Makes the device the one to play on and tells the listeners (connectionDevice).
     */
    public void setDevice(final Device device) {
        mCurrentDevice = device;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (OnAddDeviceListener listener : mDeviceListeners) {
                    listener.connectionDevice(device);
                }
            }
        });
    }

    public Device getCurrentDevice() {
        return mCurrentDevice;
    }

    /**
     * Plays a local file on the current device; without a current device nothing happens.
     *
     * @param name     the title the device shows
     * @param path     the file's path
     * @param mimeType a MimeType name ("image", "audio" or "video")
     */
    public void play(final String name, final String path, final String mimeType) {
        final Device device = mCurrentDevice;
        if (device == null || TextUtils.isEmpty(path)) {
            Log.w(TAG, "play: no device or no file");
            return;
        }
        mPlayExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = AndroidDevices.getLocalIpAddress();
                    if (TextUtils.isEmpty(host)) {
                        Log.e(TAG, "play: this phone has no network address");
                        return;
                    }
                    File file = new File(path);
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    if (contentType == null) {
                        contentType = "application/octet-stream";
                    }
                    mControlPoint.cast(device, file, host, TextUtils.isEmpty(name) ? file.getName() : name,
                            contentType, upnpClass(mimeType));
                } catch (Exception e) {
                    Log.e(TAG, "play " + path + " failed", e);
                }
            }
        });
    }

    /**
     * The DIDL-Lite item class for a MimeType name.
     */
    private static String upnpClass(String mimeType) {
        if (MimeType.image.name().equals(mimeType)) {
            return "object.item.imageItem";
        } else if (MimeType.audio.name().equals(mimeType)) {
            return "object.item.audioItem";
        } else if (MimeType.video.name().equals(mimeType)) {
            return "object.item.videoItem";
        }
        return "object.item";
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
