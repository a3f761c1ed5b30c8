/*
 * Wraps reads and writes of single typed values in one SharedPreferences file named by
 * AD_CACHE_INFO, which every method reopens from the given Context with mode 0, private to the
 * app. Setters write through commit(), so each call blocks until the value is on disk and the
 * success flag is dropped. Getters fall back to the caller's default when the key is absent.
 */
package com.landerex.hdads.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置管理
 */
public class PreferenceUtils {

	/**
	 * Shared file name; changing it hides previously stored values, since every method looks only
	 * in this file.
	 */
	private static final String AD_CACHE_INFO = "ad_cache_info";

	public static String getPrefString(Context ctx, String key, final String defaultValue) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		return settings.getString(key, defaultValue);
	}

	public static void setPrefString(Context ctx, final String key, final String value) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		settings.edit().putString(key, value).commit();
	}

	/**
	 * A key stored under another type, such as one written by setPrefInt, makes SharedPreferences
	 * throw ClassCastException here rather than return the default.
	 */
	public static boolean getPrefBoolean(Context ctx, final String key, final boolean defaultValue) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		return settings.getBoolean(key, defaultValue);
	}

	/**
	 * Needed to tell an absent key from one stored with the same value as a getter's default.
	 */
	public static boolean hasKey(Context con, final String key) {
		final SharedPreferences settings = con.getSharedPreferences(AD_CACHE_INFO, 0);
		return settings.contains(key);
	}

	public static void setPrefBoolean(Context ctx, final String key, final boolean value) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		settings.edit().putBoolean(key, value).commit();
	}

	public static void setPrefInt(Context ctx, final String key, final int value) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		settings.edit().putInt(key, value).commit();
	}

	public static int getPrefInt(Context ctx, String key, final int defaultValue) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		return settings.getInt(key, defaultValue);
	}

	public static void setPrefFloat(Context ctx, final String key, final float value) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		settings.edit().putFloat(key, value).commit();
	}

	public static float getPrefFloat(Context ctx, String key, final float defaultValue) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		return settings.getFloat(key, defaultValue);
	}

	public static void setPrefLong(Context ctx, final String key, final long value) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		settings.edit().putLong(key, value).commit();
	}

	public static long getPrefLong(Context ctx, String key, final long defaultValue) {
		final SharedPreferences settings = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		return settings.getLong(key, defaultValue);
	}
	
	/**
	 * Removes every key in this file at once; the app's other preference files are not touched.
	 */
	public static void clearPreference(Context ctx){
		SharedPreferences p = ctx.getSharedPreferences(AD_CACHE_INFO, 0);
		SharedPreferences.Editor editor = p.edit();
		editor.clear();
		editor.commit();
	}

	
}
