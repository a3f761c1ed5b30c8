/*
 * Describes one installed app as a Parcelable value: its name, package, version, first-install
 * time, APK byte size, its ApplicationInfo, and its icon flattened to a Base64 PNG string. The
 * six-argument constructor works out the size from the APK file and converts the Drawable icon.
 * The Parcel constructor and writeToParcel move the same seven fields in one fixed order, so the
 * two must be changed together. CREATOR is how Android rebuilds instances from a Parcel.
 */
package com.eldaren.fileexchange.entity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.landerex.lib.utils.BitmapUtil;

import java.io.File;

/**
 * <pre>
 *      desc  : 应用的信息
 * </pre>
 */
@SuppressWarnings("unused")
public class HdAppInfo implements Parcelable {

    private String name;
    private String packageName;
    //图标的base64信息
    private String icon;
    private long firstInstallTime;
    private String versionName;
    private int appSize;
    private ApplicationInfo mApplicationInfo = null;


    /**
     * Null for objects made by the no-argument constructor, since there is no setter; it is only
     * filled by the six-argument constructor or restored from a Parcel.
     */
    public ApplicationInfo getmApplicationInfo() {
        return mApplicationInfo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAppSize() {
        return appSize;
    }

    public HdAppInfo() {
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Any exception inside is swallowed, so a partly built object can come back. Fields assigned
     * before the failure keep their values, and icon stays null rather than the empty string used
     * on the normal no-icon path.
     */
    public HdAppInfo(String name, String packageName, Drawable icon, long firstInstallTime, String versionName, ApplicationInfo applicationInfo) {

        try {
            // These fields are set before icon conversion, so they survive an icon failure.
            mApplicationInfo = applicationInfo;
            this.name = name;
            this.packageName = packageName;
            this.firstInstallTime = firstInstallTime;
            this.versionName = versionName;
            // Byte length of the APK at publicSourceDir. Without one, appSize stays 0.
            if (applicationInfo != null && applicationInfo.publicSourceDir != null) {
                // File.length() gives the size in bytes as a long; the int cast keeps only the low
                // 32 bits, so the value is exact only for files below Integer.MAX_VALUE bytes.
                appSize = (int) new File(applicationInfo.publicSourceDir).length();
            }
            BitmapDrawable bd = null;
            // AdaptiveIconDrawable exists only from API 26 and has no backing bitmap. On these
            // versions only it and BitmapDrawable are handled; any other Drawable type leaves bd
            // null and yields an empty icon string.
            if (Build.VERSION.SDK_INT >= 26) {
                if (icon instanceof BitmapDrawable){
                    try {
                        bd = (BitmapDrawable) icon;
                    } catch (Exception ignored) {
                    }
                } else if (icon instanceof AdaptiveIconDrawable) {
                    // draw the adaptive icon into a bitmap
                    Bitmap bd1 = Bitmap.createBitmap(icon.getIntrinsicWidth(),
                            icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    // The bitmap takes the drawable's intrinsic size, e.g. a 192x192 icon gives a
                    // 192x192 canvas, and setBounds makes the drawing fill exactly that area. A
                    // non-positive intrinsic size makes createBitmap throw, which lands in the
                    // outer catch.
                    Canvas canvas = new Canvas(bd1);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                    bd = new BitmapDrawable(bd1);
                }
            } else {
                try {
                    // Below API 26 the cast is tried directly; a non-bitmap drawable throws
                    // ClassCastException, which is caught so bd stays null.
                    bd = (BitmapDrawable) icon;
                } catch (Exception ignored) {
                }
            }
            // PNG is lossless and keeps transparency. An empty string, not null, marks an icon
            // that could not be converted.
            if (bd != null) {
                Bitmap bm = bd.getBitmap();
                this.icon = BitmapUtil.bitmapToBase64(bm, Bitmap.CompressFormat.PNG);
            } else {
                this.icon = "";
            }
        } catch (Exception e) {
        }


    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value.
     */
    protected HdAppInfo(Parcel in) {
        mApplicationInfo = null;
        name = in.readString();
        packageName = in.readString();
        icon = in.readString();
        firstInstallTime = in.readLong();
        versionName = in.readString();
        appSize = in.readInt();
        // ApplicationInfo's class loader lets the nested Parcelable be created; a null written by
        // writeParcelable comes back as null.
        mApplicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(icon);
        dest.writeLong(firstInstallTime);
        dest.writeString(versionName);
        dest.writeInt(appSize);
        dest.writeParcelable(mApplicationInfo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling; newArray builds typed
     * arrays of instances.
     */
    public static final Creator<HdAppInfo> CREATOR = new Creator<HdAppInfo>() {
        @Override
        public HdAppInfo createFromParcel(Parcel in) {
            return new HdAppInfo(in);
        }

        @Override
        public HdAppInfo[] newArray(int size) {
            return new HdAppInfo[size];
        }
    };
}
