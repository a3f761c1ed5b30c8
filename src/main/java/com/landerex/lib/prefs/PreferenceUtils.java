package com.landerex.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置管理
 * The app's settings and one-time flags, kept in one SharedPreferences file.
 */
public class PreferenceUtils {

    private static final String APP_CONFIG_INFO = "app_config_info";

    private static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences(APP_CONFIG_INFO, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context ctx, String key, final String defaultValue) {
        return getPreferences(ctx).getString(key, defaultValue);
    }

    public static void setPrefString(Context ctx, final String key, final String value) {
        getPreferences(ctx).edit().putString(key, value).commit();
    }

    public static boolean getPrefBoolean(Context ctx, final String key, final boolean defaultValue) {
        return getPreferences(ctx).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context ctx, final String key, final boolean value) {
        getPreferences(ctx).edit().putBoolean(key, value).commit();
    }
}
