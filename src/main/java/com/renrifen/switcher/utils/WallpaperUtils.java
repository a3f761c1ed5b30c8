/*
 * Prepares and applies wallpapers. setWallpaperManagerFitScreen suggests the screen size to
 * WallpaperManager and returns the size it reports back. centerCrop uses that size as its target:
 * it scales the bitmap to cover it with the aspect ratio kept, then cuts it to that size around
 * the center. The three-argument setWallpaper chooses a path from Build.BRAND. For five brand
 * names it opens a vendor activity with the image Uri; for any other brand, or if that launch
 * throws, it encodes the bitmap as PNG and sets it directly through WallpaperManager.
 */
package com.renrifen.switcher.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.landerex.lib.utils.AndroidDevices;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WallpaperUtils {

    /**
     * Only widthPixels and heightPixels are filled in on the returned object; every other
     * DisplayMetrics field keeps its default.
     */
    public static DisplayMetrics setWallpaperManagerFitScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        WallpaperManager wm = WallpaperManager.getInstance(activity);
        // The suggestion is made before the desired minimum is read back, so the returned values
        // reflect this screen's size rather than an earlier suggestion.
        wm.suggestDesiredDimensions(width, height);
        DisplayMetrics doDM = new DisplayMetrics();
        doDM.widthPixels = wm.getDesiredMinimumWidth();
        doDM.heightPixels = wm.getDesiredMinimumHeight();
        return doDM;
    }

    /**
     * 适配全屏中心裁剪
     */
    public static Bitmap centerCrop(Bitmap bitmap, DisplayMetrics dm) {
        // Scaling runs first so that one side of the bitmap already equals the target before
        // cropCenter trims the other side.
        return cropCenter(scaleBitmapToContainScreen(bitmap, dm), dm);
    }

    /**
     * 缩放图片包含整个屏幕，保持图片比例
     *
     * @param srcBitmap 原始图片
     * @return 缩放后的图片
     */
    private static Bitmap scaleBitmapToContainScreen(Bitmap srcBitmap, DisplayMetrics dm) {
        int bitmapHeight = dm.heightPixels;
        int bitmapWidth = dm.widthPixels;
        double deltaH = (double) srcBitmap.getHeight() / (double) srcBitmap.getWidth();
        double deltaScreen = (double) bitmapHeight / (double) bitmapWidth;
        // Take a target of 1080x2340, where deltaScreen is about 2.167. A 4000x3000 source has
        // deltaH 0.75, which is smaller, so the height is fixed at 2340 and the width becomes
        // 2340/0.75 = 3120.
        if (deltaH < deltaScreen) { //以高度为基准，宽度缩放中心裁剪
            bitmapWidth = (int) (bitmapHeight / deltaH);
        } else {//以宽度为基准，高度缩放中心裁剪
            // A 1000x3000 source has deltaH 3.0, so the width stays 1080 and the height becomes
            // 1080*3.0 = 3240.
            bitmapHeight = (int) (bitmapWidth * deltaH);
        }
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(srcBitmap, bitmapWidth, bitmapHeight, true);
        return scaleBitmap;
    }

    /**
     * 中心裁剪图片
     */
    private static Bitmap cropCenter(Bitmap srcBitmap, DisplayMetrics dm) {
        int bitmapHeight = srcBitmap.getHeight();
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeightC = dm.heightPixels;
        int bitmapWidthC = dm.widthPixels;

        Bitmap cropBitmap = null;
        // Continuing the examples, a 3120-wide bitmap cut to 1080 starts at x=(3120-1080)/2=1020.
        // In the other branch the widths already match and the offset is vertical, for example
        // (3240-2340)/2=450.
        if (bitmapWidth > bitmapWidthC) {// 如果原始图片宽度大于屏幕宽度，则高度相同，左右居中裁剪
            cropBitmap = Bitmap.createBitmap(srcBitmap, (bitmapWidth - bitmapWidthC) / 2, 0, bitmapWidthC, bitmapHeightC);
        } else { //宽度相同，上下居中裁剪
            cropBitmap = Bitmap.createBitmap(srcBitmap, 0, (bitmapHeight - bitmapHeightC) / 2, bitmapWidthC, bitmapHeightC);
        }

        return cropBitmap;
    }

    /**
     * Returns false for a null or recycled bitmap and for any exception during encoding or
     * setting, and true otherwise.
     */
    public static boolean setWallpaper(Context mContext, Bitmap src) {
        if (src == null) {
            return false;
        }
        if (src.isRecycled()) {
            return false;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The bitmap is encoded to PNG in memory and read back as a stream, because setStream
            // takes an InputStream.
            src.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
            InputStream is = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            WallpaperManager wm = WallpaperManager.getInstance(mContext);
            // The desired width comes from the bitmap itself, while the height comes from the
            // device screen.
            wm.suggestDesiredDimensions(src.getWidth(), AndroidDevices.getScreenHeight(mContext));
            setWpStream(wm, is);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Any IOException from setStream reaches setWallpaper's catch, which turns it into false.
     */
    private static boolean setWpStream(WallpaperManager wpm, InputStream is)
            throws IOException {
        wpm.setStream(is);
        return true;
    }

    /**
     * 华为设置壁纸
     */
    public static void setHuawei(Context context, Uri uri) throws Exception {
        ComponentName componentName = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Wallpaper");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the receiving activity open the Uri without holding storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    /**
     * 小米设置壁纸
     */
    public static void setXiaomi(Context context, Uri uri) throws Exception {
        ComponentName componentName = new ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity");
        // Unlike the other helpers, this one pairs its explicit component with a custom action
        // string instead of ACTION_VIEW.
        Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    /**
     * vivo设置壁纸
     */
    public static void setVivo(Context context, Uri uri) throws Exception {
        ComponentName componentName = new ComponentName("com.vivo.gallery", "com.android.gallery3d.app.Wallpaper");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    /**
     * OPPO设置壁纸
     */
    public static void setOppo(Context context, Uri uri) throws Exception {
        ComponentName componentName = new ComponentName("com.coloros.gallery3d", "com.oppo.gallery3d.app.Wallpaper");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    public static void setWallpaper(Context context, Bitmap bitmap, Uri uri) {
        // Brand names are compared exactly after lowercasing, so any brand not listed here goes
        // straight to the WallpaperManager path.
        String deviceBrand = Build.BRAND.toLowerCase();
        try {
            if (deviceBrand.equals("xiaomi")) {
                setXiaomi(context, uri);
            } else if (deviceBrand.equals("huawei")) {
                setHuawei(context, uri);
            } else if (deviceBrand.equals("honor")) {
                setHuawei(context, uri);
            } else if (deviceBrand.equals("oppo")) {
                setOppo(context, uri);
            } else if (deviceBrand.equals("vivo")) {
                setVivo(context, uri);
            } else {
                setWallpaper(context, bitmap);
            }
        } catch (Exception e) {
            // Any exception from a vendor launch, such as ActivityNotFoundException when that
            // component is absent, falls back to setting the bitmap directly. The boolean result
            // of that fallback is not used.
            setWallpaper(context, bitmap);
        }
    }
}
