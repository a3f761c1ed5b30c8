package com.renrifen.switcher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.InputStream;

/**
 * The phone's wallpaper service for the host. Robolectric's own shadow of WallpaperManager names a
 * class of a later SDK than the tests run on and cannot be loaded, so tests that set a wallpaper use
 * this one: it keeps the picture handed to the manager.
 */
@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {

    private static Bitmap wallpaper;

    @Implementation
    protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
    }

    @Implementation
    protected int setStream(InputStream bitmapData, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = BitmapFactory.decodeStream(bitmapData);
        return 1;
    }

    /** The picture last set as wallpaper, or null. */
    public static Bitmap wallpaper() {
        return wallpaper;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
