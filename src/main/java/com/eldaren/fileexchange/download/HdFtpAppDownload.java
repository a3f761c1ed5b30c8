/*
 * Worker thread that fetches the sender's selected apps over FTP into the apps cache folder, one
 * package at a time. startDownloadFile walks the list with listIndex while
 * HdFileReceiveManage.getInstance().isReceiving() is true, and reports each app's start and result
 * to the receive manager. An apk already cached at full size is reported as received without any
 * transfer. FTP events arrive through FTPHdDownloadListener, which reads totalMedia and listIndex
 * from this thread and, for a non-switcher message, saves the app with an icon string to the
 * database. One complete event for apps follows the loop, and one is also sent when the list is
 * empty.
 */
package com.eldaren.fileexchange.download;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.AndroidDevices;
import com.landerex.lib.utils.BitmapUtil;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * app数据下载
 */
public class HdFtpAppDownload extends Thread {

    private HdTransmissionMessage mHdTransmissionMessage = null;
    private HdFileReceiveManage hdFileReceiveManage = null;
    /**
     * Position of the next app. It is raised before each app is handled, so the value sent to
     * onHdMediaDownloadStart is 1-based, for example 1 for the first of three apps.
     */
    private int listIndex = 0;
    /**
     * Number of selected apps. It is set once the list is known and sent with every start event.
     */
    private int totalMedia = 0;

    public HdFtpAppDownload(HdTransmissionMessage mHdTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {
        this.mHdTransmissionMessage = mHdTransmissionMessage;
        this.hdFileReceiveManage = hdFileReceiveManage;
    }


    @Override
    public void run() {
        startDownloadFile();
    }

    /**
     * Runs startDownloadFile on this new thread through run; calling startDownloadFile directly
     * would run it on the caller's thread instead.
     */
    public void startReceiveThread() {
        start();
    }

    public void startDownloadFile() {
        List<HdAppInfo> swAppList = mHdTransmissionMessage.getmSelectAppLists();
        // A null or empty list skips the loop, but the else branch still sends the complete event
        // for apps.
        boolean hasApp = swAppList != null && swAppList.size() > 0;

        if (hasApp) {
            totalMedia = swAppList.size();
            // The bound is read on each pass, so the loop ends once listIndex passes the last
            // element, for example after index 2 of a three-item list.
            while (listIndex <= swAppList.size() - 1) {
                int currentIndex = listIndex;
                try {
                    // Checked before every app. When receiving stops, the break leaves the
                    // remaining apps unfetched and falls through to the complete event.
                    if (HdFileReceiveManage.getInstance().isReceiving()) {
                        HdAppInfo hdAppInfo = swAppList.get(listIndex);
                        // The apk is named after the package, so one package always maps to one
                        // cache file, and the remote path is derived from that same name.
                        String fileName = new File(FileUtils.getCacheFilesDir(HdBaseApplication.getApp(), "apps"), hdAppInfo.getPackageName() + ".apk").getPath();
                        // The remote path is the local cache path with the SD root folder removed.
                        String remotePath = fileName.replaceFirst(Pattern.quote(mHdTransmissionMessage.getSdRootFolder()), "");

                        File saveFile = new File(FileUtils.getCacheFilesDir(HdBaseApplication.getApp(), "apps"), hdAppInfo.getPackageName() + ".apk");
                        // The "." child resolves to the apps folder itself when made canonical,
                        // giving the base for the containment check below.
                        File appsDir = new File(FileUtils.getCacheFilesDir(HdBaseApplication.getApp(), "apps"), ".");
                        // Advanced before branching, so the continue in the rejection path below
                        // cannot revisit the same app.
                        listIndex++;

                        // A package name carrying ".." or a separator could resolve outside the
                        // apps folder. Such an app gets a start event and a failed result, and
                        // nothing is transferred.
                        if (!isInsideDir(appsDir, saveFile)) {
                            hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.app, hdAppInfo.getName());
                            hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.app, totalMedia, listIndex);
                            hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.app, hdAppInfo.getName(), StateType.fail);
                            continue;
                        }

                        // A cached apk at least as large as the app's stated size counts as
                        // complete; a shorter one is fetched again to the same path.
                        if (saveFile.exists() && saveFile.length() >= hdAppInfo.getAppSize()) {
                            //如果本地存在相同的文件則不去服務器端拿
                            hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.app, hdAppInfo.getName());
                            hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.app, totalMedia, listIndex);
                            hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.app, hdAppInfo.getName(), StateType.success);

                            mHdTransmissionMessage.isSwitcher();
                        } else {//如果本地沒有重新鏈接到服務器端拿文件
                            // The listener holds this thread only through a weak reference, and
                            // takes the save path for reading the icon later.
                            AppHdFtpClientManage.getInstance().downloadHdFile(remotePath, saveFile.getPath(), new FTPHdDownloadListener(hdAppInfo, HdFtpAppDownload.this, saveFile.getPath()));
                        }
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    // Moves listIndex past the current app, so an app that keeps throwing is
                    // skipped and the loop still ends.
                    listIndex = currentIndex + 1;
                    System.out.println("");
                }
            }

            // Sent once after the loop, whether it ran through the whole list or stopped at the
            // receiving check.
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.app);

            Log.i("sockerMessage", "所有app下载完成");

        } else {
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.app);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and links, and adds a trailing separator to the
     * base so a sibling folder such as apps2 does not count as inside apps. For example, base
     * /x/apps gives the prefix /x/apps/. An I/O error while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * app download listener
     */
    private static class FTPHdDownloadListener implements AppHdFtpClientManage.OnHdFtpDownloadListener {

        private HdAppInfo mHdAppInfo = null;
        private WeakReference<HdFtpAppDownload> mWeakReference = null;
        private String savePath = null;

        public FTPHdDownloadListener(HdAppInfo mHdAppInfo, HdFtpAppDownload hdFtpDownload, String savePath) {
            this.mHdAppInfo = mHdAppInfo;
            this.savePath = savePath;
            this.mWeakReference = new WeakReference<HdFtpAppDownload>(hdFtpDownload);
        }

        @Override
        public void startHdDownload() {

            HdFtpAppDownload hdFtpDownload = mWeakReference.get();
            if (hdFtpDownload != null) {
                hdFtpDownload.hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.app, mHdAppInfo.getName());
                // Reads totalMedia and listIndex from the thread at callback time, so the position
                // shown is whatever listIndex holds at that moment.
                hdFtpDownload.hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.app, hdFtpDownload.totalMedia, hdFtpDownload.listIndex);
            }
            System.out.println("");
            Log.i("sockerMessage", "ftp  APP下载开始" + mHdAppInfo.getName());
        }

        @Override
        public void downloadHdProgress(long progress) {
            HdFtpAppDownload hdFtpDownload = mWeakReference.get();
            if (hdFtpDownload != null) {
                // Sends the app's declared size as the total, next to the byte progress from the
                // FTP client.
                hdFtpDownload.hdFileReceiveManage.onHdDownloadProgress(FileTypeEnum.app, mHdAppInfo.getName(), mHdAppInfo.getAppSize(), progress);
            }
        }

        @Override
        public void downloadHdFail(Exception e) {
            HdFtpAppDownload hdFtpDownload = mWeakReference.get();
            if (hdFtpDownload != null) {
                hdFtpDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.app, mHdAppInfo.getName(), StateType.fail);
            }
            Log.i("sockerMessage", "ftp APP下载出错" + mHdAppInfo.getName());
        }

        @Override
        public void downloadHdComplete(String path) {
            HdFtpAppDownload hdFtpDownload = mWeakReference.get();
            if (hdFtpDownload != null) {
                // For a switcher message, only the success event is sent; otherwise the app is
                // also written to the database with its icon first.
                if (!hdFtpDownload.mHdTransmissionMessage.isSwitcher()) {
                    // 将打开的写到本地数据库中
                    BitmapDrawable bitmapDrawable = null;
                    try {
                        // Reads the icon from the saved apk. A failed read, or a drawable that is
                        // not a BitmapDrawable (the cast throws and is caught), leaves
                        // bitmapDrawable null.
                        bitmapDrawable = (BitmapDrawable) AndroidDevices.apkIcon(savePath, HdBaseApplication.getApp());
                    } catch (Exception e1) {
                    }
                    // 从apk包中获取的drawable转换成BitmapDrawable，是一个图片
                    String base64 = "";
                    if (bitmapDrawable != null) {
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        base64 = BitmapUtil.bitmapToBase64(bitmap, Bitmap.CompressFormat.PNG);
                    } else {
                        base64 = "";
                    }
                    // The icon is stored as the string from BitmapUtil in PNG format, or as an
                    // empty string when no bitmap was found.
                    mHdAppInfo.setIcon(base64);
                    HWDBManage.getInstance().addHdSwitchApp(mHdAppInfo);
                }
                // Success is reported after the optional database write, in both cases.
                hdFtpDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.app, mHdAppInfo.getName(), StateType.success);
            }
            Log.i("sockerMessage", "ftp APP下载完成" + mHdAppInfo.getName());
        }
    }
}
