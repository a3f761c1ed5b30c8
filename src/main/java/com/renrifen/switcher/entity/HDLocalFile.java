package com.renrifen.switcher.entity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.landerex.lib.application.HdBaseApplication;

/**
 * A local file read from MediaStore or the file system, as listed in the recent and category file
 * lists. For an APK, the app's icon and label are read from the package archive at path.
 */
public class HDLocalFile {

    private String name;
    private String path;
    private String mimeType;
    private int size;
    //最后修改时间（毫秒）
    private long dateModified;
    //格式化的修改时间，分组时取空格前的日期部分
    private String dateStr;

    /**
     * Read from the archive on first use and kept; both stay null when path is not a readable APK.
     */
    private Drawable appIcon;
    private String appName;
    private boolean isApkLoaded = false;

    public HDLocalFile() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    /**
     * 安装包的应用图标，不是安装包时为null
     */
    public Drawable getAppIcon() {
        loadApkInfo();
        return appIcon;
    }

    /**
     * 安装包的应用名称，不是安装包时为null
     */
    public String getAppName() {
        loadApkInfo();
        return appName;
    }

    private void loadApkInfo() {
        if (isApkLoaded) {
            return;
        }
        isApkLoaded = true;
        if (path == null) {
            return;
        }
        try {
            PackageManager pm = HdBaseApplication.getApp().getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo == null || packageInfo.applicationInfo == null) {
                return;
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // The archive is not installed, so the resources are loaded from the file itself.
            applicationInfo.sourceDir = path;
            applicationInfo.publicSourceDir = path;
            appIcon = applicationInfo.loadIcon(pm);
            appName = applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            appIcon = null;
            appName = null;
        }
    }
}
