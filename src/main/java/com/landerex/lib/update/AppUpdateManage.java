package com.landerex.lib.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.landerex.lib.utils.IntentUtils;

import java.io.File;

/**
 * 安装APK
 */
public class AppUpdateManage {

    private static final String TAG = "AppUpdateManage";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Hands the APK at apkPath to the system package installer, through a content uri made from
     * the path.
     */
    public static void install(Activity activity, String apkPath) {
        install(activity, apkPath, null);
    }

    /**
     * Hands the APK to the system package installer. The install-unknown-apps permission is
     * checked by the callers before this.
     *
     * @param apkPath path of the APK file
     * @param apkUri  content uri of that file (IntentUtils.getVideoContentUri); when null it is
     *                made from apkPath
     */
    public static void install(Activity activity, String apkPath, Uri apkUri) {
        if (activity == null || apkPath == null || !new File(apkPath).exists()) {
            return;
        }
        Uri uri = apkUri != null ? apkUri : IntentUtils.getVideoContentUri(activity, apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        // The installer runs in its own task and reads the file through the granted uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no package installer for " + apkPath, e);
        }
    }
}
