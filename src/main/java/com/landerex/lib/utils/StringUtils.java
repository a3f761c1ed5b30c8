/*
 * Small helpers for display text, durations, colors, the app label, permission checks and picking
 * a random port. getColorValue resolves the color against the application from
 * HdBaseApplication.getApp rather than a passed context.
 */
package com.landerex.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.landerex.lib.application.HdBaseApplication;

import java.util.Locale;
import java.util.Random;

/**
 * 字符串工具
 */
public class StringUtils {

    //随机端口范围 [MIN_PORT, MAX_PORT]
    private static final int MIN_PORT = 10000;
    private static final int MAX_PORT = 60000;

    /**
     * A single Random is shared by all calls instead of a new one being created per call.
     */
    private static final Random RANDOM = new Random();

    /**
     * 权限是否已授予
     */
    public static boolean isPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 毫秒时长转为 "mm:ss"，一小时及以上为 "HH:mm:ss"
     *
     * @param time a duration in milliseconds; 83000 gives "01:23"
     */
    public static String generateTime(long time) {
        // Negative durations show as "00:00".
        if (time < 0) {
            time = 0;
        }
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        // Minutes wrap at 60, but hours do not wrap at 24, so 90000000 ms gives "25:00:00".
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * 获取颜色值
     *
     * @param colorRes a color resource id
     * @return the color it resolves to in the application's theme
     */
    public static int getColorValue(@ColorRes int colorRes) {
        return ContextCompat.getColor(HdBaseApplication.getApp(), colorRes);
    }

    /**
     * 显示用文字，null 显示为空字符串
     */
    public static String formatString(String text) {
        return text == null ? "" : text;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // loadLabel returns the localized label, or the package name when no label is set.
        return applicationInfo.loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 获取随机端口号，范围 10000 至 60000
     */
    public static int getRandomPortNum() {
        // nextInt(50001) gives 0 to 50000, so the result spans 10000 to 60000 with both ends
        // included.
        return MIN_PORT + RANDOM.nextInt(MAX_PORT - MIN_PORT + 1);
    }
}
