/*
 * Fetches the "other" files listed in a transmission message over FTP on a worker thread, saves
 * them to the local others folder and reports each step to a receive manager. startHdDownload goes
 * through the list in order for as long as the singleton receive manager reports receiving. A file
 * already present with more than 10 bytes is not fetched again; any other entry is passed to
 * downloadHdFile with a listener. The listener holds the thread weakly, reads its listIndex and
 * totalMedia on start, and after a completed fetch files the entry in the database under a
 * category chosen by extension. onHdDownloadComplete fires once at the end of every run, including
 * an empty one.
 */
package com.eldaren.fileexchange.download;

import android.text.TextUtils;
import android.util.Log;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

public class HdFtpOtherDownload extends Thread {

    /**
     * Receives the added info, the start position, the per-file result and the final completion.
     */
    private HdFileReceiveManage hdFileReceiveManage;
    private HdTransmissionMessage mHdTransmissionMessage;
    /**
     * Number of entries in the current run; getTotalMedia returns 0 until startHdDownload has set
     * it.
     */
    private int totalMedia = 0;
    /**
     * Next entry to handle. It is advanced before each fetch and read by the listener as the
     * 1-based position.
     */
    private int listIndex = 0;

    public HdFtpOtherDownload(HdTransmissionMessage mHdTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {
        this.mHdTransmissionMessage = mHdTransmissionMessage;
        this.hdFileReceiveManage = hdFileReceiveManage;
    }

    public int getTotalMedia() {
        return totalMedia;
    }

    @Override
    public void run() {
        // Runs the whole list on whichever thread calls run; startReceiveThread moves it onto this
        // thread.
        startHdDownload();

    }

    public void startHdDownload() {

        List<LocalOther> mSelectOtherLists = mHdTransmissionMessage.getmSelectOtherLists();
        // A null or empty list sends only the completion callback.
        if (null != mSelectOtherLists && mSelectOtherLists.size() > 0) {
            totalMedia = mSelectOtherLists.size();
            // listIndex is not reset, so the loop is skipped when this method is called again on
            // the same object.
            while (listIndex <= mSelectOtherLists.size() - 1) {
                final int currentIndex = listIndex;
                try {
                    // The receiving flag comes from the singleton, not from the injected manager.
                    // When it is false the loop breaks and completion is still sent.
                    if (HdFileReceiveManage.getInstance().isReceiving()) {

                        LocalOther mLocalOther = mSelectOtherLists.get(listIndex);
                        String mPath = mLocalOther.getPath();
                        // The root folder is matched literally and removed once. Root
                        // "/storage/emulated/0" turns "/storage/emulated/0/docs/a.zip" into
                        // "/docs/a.zip".
                        final String mHdFromPath = mPath.replaceFirst(Pattern.quote(mHdTransmissionMessage.getSdRootFolder()), "");
                        //创建地址对象  /mnt/sdcard/download/CalendarLoader_sdk2.3.jar
                        File fromFile = new File(mPath);
                        // The last path segment is kept; another file of that name already there
                        // keeps its place, and this one gets a free name beside it.
                        final File destFile = FileUtils.getReceiveFile(FileUtils.getSystemDir("others"), fromFile.getName(), mLocalOther.getSize());
                        String parent = destFile.getParent();
                        File parentFile = new File(parent);
                        // Creates the target directory before any fetch writes into it; the result
                        // of mkdirs is ignored.
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }

                        // Incremented before the callbacks: the second of 5 entries is reported to
                        // onHdMediaDownloadStart as (5, 2).
                        listIndex++;

                        // An existing file with more than 10 bytes is reported as a success at
                        // once, and no fetch is made.
                        if (destFile.exists() && destFile.length() > 10) {
                            hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.other, mLocalOther.getName());
                            hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.other, totalMedia, listIndex);
                            hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.other, mLocalOther.getName(), StateType.success);
                            // In this branch the entry's path is updated when isSwitcher is false,
                            // but no database row is added; only the listener adds rows.
                            if (!mHdTransmissionMessage.isSwitcher()) {
                                mLocalOther.setPath(destFile.getPath());
                            }
                        } else {
                            // The target path goes to the listener as savePath; it is used for
                            // scanning, for the extension and for the database row.
                            AppHdFtpClientManage.getInstance().downloadHdFile(mHdFromPath, destFile.getPath(),
                                    new FTPHdDownloadListener(mLocalOther, this, destFile.getPath()));
                        }
                    } else {
                        break;
                    }

                } catch (Exception e) {
                    // The entry that threw is skipped so the loop moves on to the next one.
                    listIndex = currentIndex + 1;
                    Log.e("sockerMessage", "ftp下载出错", e);
                }
            }
            //收发完毕回调
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.other);
            Log.i("sockerMessage", "所有图片下载完成");

        } else {
            //收发完毕回调
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.other);
        }
    }

    /**
     * Thread.start works once per object; a second transfer needs a new instance.
     */
    public void startReceiveThread() {
        start();
    }

    /**
     * Relays FTP callbacks for one entry. The weak reference lets the download thread be
     * collected; after that only logging runs.
     */
    private static class FTPHdDownloadListener implements AppHdFtpClientManage.OnHdFtpDownloadListener {

        private WeakReference<HdFtpOtherDownload> mWeakReference = null;
        private LocalOther mLocalOther;
        private String savePath;

        public FTPHdDownloadListener(LocalOther mLocalOther, HdFtpOtherDownload hdFtpOtherDownload, String path) {
            this.mLocalOther = mLocalOther;
            this.savePath = path;
            mWeakReference = new WeakReference<>(hdFtpOtherDownload);
        }

        @Override
        public void startHdDownload() {
            System.out.println("");
            HdFtpOtherDownload hdFtpOtherDownload = mWeakReference.get();
            if (null != hdFtpOtherDownload) {
                hdFtpOtherDownload.hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.other, mLocalOther.getName());
                // listIndex is read at callback time, so it reflects the loop's position when the
                // fetch started.
                hdFtpOtherDownload.hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.other, hdFtpOtherDownload.totalMedia, hdFtpOtherDownload.listIndex);
            }
            Log.i("sockerMessage", "ftp下载开始" + mLocalOther.getPath());
        }

        @Override
        public void downloadHdProgress(long currentSize) {

        }

        @Override
        public void downloadHdFail(Exception e) {
            HdFtpOtherDownload hdFtpOtherDownload = mWeakReference.get();
            if (null != hdFtpOtherDownload) {
                hdFtpOtherDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.other, mLocalOther.getName(), StateType.fail);
            }
            Log.i("sockerMessage", "ftp下载出错" + mLocalOther.getPath() + ">>" + e);
        }


        @Override
        public void downloadHdComplete(String localFilePath) {
            HdFtpOtherDownload hdFtpOtherDownload = mWeakReference.get();
            if (null != hdFtpOtherDownload) {
                hdFtpOtherDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.other, mLocalOther.getName(), StateType.success);
                FileUtils.scanFile(HdBaseApplication.getApp(), savePath);
                // Only non-switcher transfers are filed. The entry gets the path the FTP client
                // returned, while the extension check and the database row use savePath.
                if (!hdFtpOtherDownload.mHdTransmissionMessage.isSwitcher()) {
                    mLocalOther.setPath(localFilePath);
                    // The extension is compared with String.equals against lower-case names; an
                    // empty result goes to the "other" category in the else branch.
                    String fileFormat = FileUtils.parseFormat(savePath);
                    if (!TextUtils.isEmpty(fileFormat)) {
                        // Office extensions are filed as word, dwg and pdf as pdf, and zip and 7z
                        // as zip. For example, report.xlsx is saved with FileTypeEnum.word.name().
                        if (fileFormat.equals("xls") || fileFormat.equals("pptx") || fileFormat.equals("ppt") || fileFormat.equals("docx") || fileFormat.equals("doc") || fileFormat.equals("xlsx")) {
                            // Size is narrowed to int for this call, so sizes above
                            // Integer.MAX_VALUE lose their high bits.
                            HWDBManage.getInstance().addHdSwitchWord(savePath, mLocalOther.getName(), (int) mLocalOther.getSize(), FileTypeEnum.word.name(), mLocalOther.getMimeType());
                        } else if (fileFormat.equals("dwg") || fileFormat.equals("pdf")) {
                            HWDBManage.getInstance().addHdSwitchWord(savePath, mLocalOther.getName(), (int) mLocalOther.getSize(), FileTypeEnum.pdf.name(), mLocalOther.getMimeType());
                        } else if (fileFormat.equals("zip") || fileFormat.equals("7z")) {
                            HWDBManage.getInstance().addHdSwitchWord(savePath, mLocalOther.getName(), (int) mLocalOther.getSize(), FileTypeEnum.zip.name(), mLocalOther.getMimeType());
                        } else {
                            // Any extension not listed above is filed as other.
                            HWDBManage.getInstance().addHdSwitchWord(savePath, mLocalOther.getName(), (int) mLocalOther.getSize(), FileTypeEnum.other.name(), mLocalOther.getMimeType());
                        }
                    } else { // 获取文件格式失败、加入其他文件数据库
                        HWDBManage.getInstance().addHdSwitchWord(savePath, mLocalOther.getName(), (int) mLocalOther.getSize(), FileTypeEnum.other.name(), mLocalOther.getMimeType());
                    }
                }
            }
            Log.i("sockerMessage", "ftp下载完成" + mLocalOther.getPath());
        }
    }
}
