// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: asks for Android
// runtime permissions through the framework and reports the outcome to an OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builder for one permission request: {@code XXPermissions.with(activity).permission(...)
 * .request(callback)}.
 * <p>
 * When every permission is already granted, the callback's onGranted runs at once. Otherwise the
 * request goes to the system through the activity's ActivityResultRegistry, which calls
 * ActivityCompat.requestPermissions; the answer comes back through the activity's
 * onRequestPermissionsResult, which hands it to the registry and so to this request. Granted
 * permissions are then reported through onGranted and denied ones through onDenied (both run on a
 * partial grant). A denied permission counts as denied for good when the system would no longer
 * show a rationale for it.
 * <p>
 * The activity must be an androidx ComponentActivity (every AppCompatActivity is one).
 */
public final class XXPermissions {

    /**
     * Makes every registry key unique, so several requests can be in flight at once.
     */
    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<String>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("The activity is null");
        }
        return new XXPermissions(activity);
    }

    /**
     * Adds permissions to the request. Repeated names are asked only once.
     */
    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        if (mPermissions.isEmpty()) {
            throw new IllegalArgumentException("No permission to request");
        }
        final List<String> requested = new ArrayList<String>(mPermissions);

        boolean allGranted = true;
        for (String permission : requested) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            callback.onGranted(requested, true);
            return;
        }

        if (!(mActivity instanceof ComponentActivity)) {
            throw new IllegalArgumentException("Permission requests need an androidx ComponentActivity, got "
                    + mActivity.getClass().getName());
        }
        ResultReceiver receiver = new ResultReceiver(mActivity, requested, callback);
        receiver.launcher = ((ComponentActivity) mActivity).getActivityResultRegistry().register(
                "com.hjq.permissions.XXPermissions#" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), receiver);
        receiver.launcher.launch(requested.toArray(new String[0]));
    }

    /**
     * Takes the answer of one request from the activity's registry, then drops its registration.
     */
    private static final class ResultReceiver implements ActivityResultCallback<Map<String, Boolean>> {
        private final Activity activity;
        private final List<String> requested;
        private final OnPermissionCallback callback;
        ActivityResultLauncher<String[]> launcher;

        ResultReceiver(Activity activity, List<String> requested, OnPermissionCallback callback) {
            this.activity = activity;
            this.requested = requested;
            this.callback = callback;
        }

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            launcher.unregister();
            dispatchResult(activity, requested, result, callback);
        }
    }

    /**
     * Splits the answer into granted and denied permissions. A permission missing from the answer
     * (the request was cancelled) counts as denied.
     */
    private static void dispatchResult(Activity activity, List<String> requested,
                                       Map<String, Boolean> result, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (String permission : requested) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = true;
                    break;
                }
            }
            callback.onDenied(denied, doNotAskAgain);
        }
    }
}
