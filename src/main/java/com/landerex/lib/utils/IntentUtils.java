package com.landerex.lib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Intents to other apps: opening and sharing files, the app store and the app's settings page.
 * Files go out as content uris with read permission granted to the receiving app.
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    /**
     * Authority of the FileProvider the manifest declares: the package name plus ".fileprovider".
     */
    private static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * 获取文件的content uri
     * A video known to the media store gets its media store uri; any other file (an APK, a
     * document ...) gets a uri of the app's FileProvider.
     *
     * @param filePath path of the file
     */
    public static Uri getVideoContentUri(Context context, String filePath) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.DATA + "=?", new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            }
        } catch (Exception e) {
            // Without media access the store cannot be asked; the FileProvider serves the file.
            Log.w(TAG, "media store query failed for " + filePath, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return FileProvider.getUriForFile(context, getFileProviderAuthority(context), new File(filePath));
    }

    /**
     * 打开文件
     *
     * @param mimeType type given to the opening app; when empty it is taken from the extension
     */
    public static void openFile(Activity activity, File file, String mimeType) {
        if (activity == null || file == null) {
            return;
        }
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = OpenFileUtil.getMIMEType(file);
        }
        Uri uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no app opens " + mimeType, e);
        }
    }

    /**
     * 打开文件
     *
     * @param filePath path of the file
     * @param mimeType type given to the opening app; when empty it is taken from the extension
     */
    public static void openFile(String filePath, String mimeType, Activity activity) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        openFile(activity, new File(filePath), mimeType);
    }

    /**
     * 用其它应用打开文件
     */
    public static void openExternalFile(String filePath, String mimeType, Activity activity) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        openFile(activity, new File(filePath), mimeType);
    }

    /**
     * 分享文件，由用户选择分享到的应用
     *
     * @param mimeType type of the file; when empty it is taken from the extension
     */
    public static void shareFile(Activity activity, File file, String mimeType) {
        if (activity == null || file == null) {
            return;
        }
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = OpenFileUtil.getMIMEType(file);
        }
        Uri uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(chooser);
    }

    /**
     * 跳转到应用市场的应用详情页
     *
     * @param packageName app shown in the store
     * @param marketPackageName store app to use; when empty the user picks among the stores
     */
    public static void goAppShop(Activity activity, String packageName, String marketPackageName) {
        if (activity == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!TextUtils.isEmpty(marketPackageName)) {
            intent.setPackage(marketPackageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no app store installed", e);
        }
    }

    /**
     * 跳转到本应用的系统设置页(权限等)
     */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The context may be the Application, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no app settings page", e);
        }
    }
}
