package com.landerex.lib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Folder under the public Downloads directory that received files are saved in.
     */
    private static final String SYSTEM_DIR_NAME = "HdBanJia";

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 文件大小转为可读字符串
     *
     * @param size bytes
     * @return at most two decimals with a 1024-based unit, for example 1536 gives "1.5KB"; 0 or
     * less gives "0B"
     */
    public static String renderFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        DecimalFormat format = new DecimalFormat("#0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value) + SIZE_UNITS[unit];
    }

    /**
     * 格式化文件大小
     *
     * @param size bytes
     * @return bytes below 1 KB as a whole number ("512B"), larger sizes with exactly two decimals
     * and a 1024-based unit ("1.50MB")
     */
    public static String getFormatSize(double size) {
        if (size < 1024) {
            return (long) Math.max(size, 0) + "B";
        }
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        DecimalFormat format = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value) + SIZE_UNITS[unit];
    }

    /**
     * 获取应用缓存目录下的子目录，不存在则创建
     * The app's cache on shared storage (Android/data/&lt;package&gt;/cache), so that files put
     * there can be served from the storage root; the internal cache when shared storage is not
     * available.
     *
     * @param dirName name of the sub folder, for example "apps"
     * @return the folder's path
     */
    public static String getCacheFilesDir(Context context, String dirName) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 获取接收文件的存储目录
     * Received files are kept in Downloads/HdBanJia/&lt;dirName&gt; on shared storage. The folder
     * is not created here.
     *
     * @param dirName kind of file, for example "image" or "music"
     */
    public static String getSystemDir(String dirName) {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(new File(downloads, SYSTEM_DIR_NAME), dirName).getPath();
    }

    /**
     * Where a received file of this name and size is kept in dir: under its own name when that is
     * free or already holds a file of this size (received before), else under the first free
     * "name(1).ext", "name(2).ext", ..., so that no other file of the same name is lost or taken
     * for it.
     */
    public static File getReceiveFile(String dir, String name, long size) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, name);
        for (int i = 1; file.exists() && file.length() != size; i++) {
            file = new File(dir, base + "(" + i + ")" + extension);
        }
        return file;
    }

    /**
     * 是否拥有所有文件访问权限
     * Before Android 11 there is no such permission, so it counts as held.
     */
    public static boolean isAppExternalStorageManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return true;
    }

    /**
     * 跳转到所有文件访问权限设置页
     * Opens this app's "all files access" page (Android 11 and later), or the list of all apps
     * when the system has no per-app page. Does nothing before Android 11.
     *
     * @param requestCode passed to startActivityForResult
     */
    public static void intentExternalStorageManager(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode);
            } catch (ActivityNotFoundException e1) {
                Log.e(TAG, "no all files access settings page", e1);
            }
        }
    }

    /**
     * 通知媒体库扫描文件，使其出现在相册、音乐等应用中
     */
    public static void scanFile(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }

    /**
     * 获取文件后缀名
     *
     * @param fileName a file name or path
     * @return the text after the last dot of the name, case kept ("a/b.Pdf" gives "Pdf"), or ""
     * when the name has no extension
     */
    public static String parseFormat(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /**
     * 复制文件
     * The target's folder is created when missing and an existing target is overwritten.
     */
    public static void copyFile(String fromPath, String toPath) {
        File target = new File(toPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        boolean copied = false;
        try {
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            copied = true;
        } catch (IOException e) {
            Log.e(TAG, "copy " + fromPath + " to " + toPath + " failed", e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        if (!copied && out != null) {
            // No partial copy is left behind.
            target.delete();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
