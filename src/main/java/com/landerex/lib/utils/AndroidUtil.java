package com.landerex.lib.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class AndroidUtil {

    /**
     * Android 4.4 (KitKat, API 19) 及以上
     */
    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Android 8.0 (O, API 26) 及以上
     */
    public static boolean IsO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Android 10 (Q, API 29) 及以上
     */
    public static boolean IsQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android 11 (R, API 30) 及以上
     */
    public static boolean IsR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
