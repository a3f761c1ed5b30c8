/*
 * Downloads the zip archives listed in a transmission message one at a time over FTP, on its own
 * thread once started, reporting progress events to the injected receive manager. startHdDownload
 * steps through the list with listIndex and builds a target in the "zips" system folder. It
 * reports a file that is already present as finished; otherwise it asks AppHdFtpClientManage to
 * fetch the remote path with a per-file listener. That listener reads totalMedia, listIndex and
 * the switcher flag from the thread through a weak reference and records finished archives with
 * addHdSwitchWord under the zip type name. Completion is reported when the loop ends, on a stop,
 * or at once for an empty or null list.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalZip;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 类名称：  HdFtpZipDownload<br/>
 * 备注描述：ftp zip 下载队列
 */

public class HdFtpZipDownload extends Thread {
    private int totalMedia = 0;

    /**
     * Gives 0 before startHdDownload has counted a non-empty list, and the number of archives
     * after that.
     */
    public int getTotalMedia() {
        return totalMedia;
    }

    /**
     * Next entry to take. Because it is incremented before a file is skipped or downloaded, it
     * equals the current archive's 1-based position while that file is handled.
     */
    private int listIndex = 0;
    private HdTransmissionMessage mHdTransmissionMessage;
    private HdFileReceiveManage hdFileReceiveManage;

    public HdFtpZipDownload(HdTransmissionMessage mHdTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {
        this.mHdTransmissionMessage = mHdTransmissionMessage;
        this.hdFileReceiveManage = hdFileReceiveManage;
    }

    @Override
    public void run() {
        startHdDownload();
    }


    public void startReceiveThread() {
        this.start();
    }


    public void startHdDownload() {
        List<HdLocalZip> mHdLocalZips = mHdTransmissionMessage.getmSelectZipLists();
        if (mHdLocalZips != null && mHdLocalZips.size() > 0) {
            totalMedia = mHdLocalZips.size();
            // For 2 archives the body runs with listIndex 0 and 1, unless a stop or break ends it
            // sooner.
            while (listIndex <= mHdLocalZips.size()-1) {
                // Taken before the work that can fail, so the catch moves on by one entry no
                // matter whether listIndex was already raised.
                int startIndex = listIndex;
                try {
                    // The stop check reads the singleton once per entry, so a running transfer is
                    // not affected by it here.
                    if(!HdFileReceiveManage.getInstance().isReceiving()) {
                        break;
                    }
                    HdLocalZip mLocalZip = mHdLocalZips.get(listIndex);
                    String absolutePath = mLocalZip.getPath();
                    // The root folder is matched literally and stripped once to form the remote
                    // path.
                    String pathFolder = absolutePath.replaceFirst(Pattern.quote(mHdTransmissionMessage.getSdRootFolder()), "");
                    File mFile = new File(absolutePath);
                    // The remote file name is kept as is, and the size is passed so getReceiveFile
                    // can pick the target.
                    File saveFile = FileUtils.getReceiveFile(FileUtils.getSystemDir("zips"), mFile.getName(), mLocalZip.getSize());
                    String parentFile = saveFile.getParent();
                    File mSaveParentDir = new File(parentFile);
                    if (!mSaveParentDir.exists()) {
                        mSaveParentDir.mkdirs();
                    }
                    // Incremented ahead of the skip test, so the skip branch reports the archive's
                    // 1-based position.
                    listIndex++;
                    // A local file longer than 10 bytes counts as already received; getReceiveFile
                    // gives an existing file only when it has the sender's size.
                    if(saveFile.exists() && saveFile.length() > 10){
                        hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.zip, mLocalZip.getName());
                        hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.zip, totalMedia, listIndex);
                        hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.zip, mLocalZip.getName(), StateType.success);
                        // Only non-switcher transfers get the entry repointed to the local copy;
                        // nothing is stored in the database here.
                        if (!mHdTransmissionMessage.isSwitcher()) {
                            mLocalZip.setPath(saveFile.getPath());
                        }
                        continue;
                    }
                    // The save path travels with the listener for the media scan and the database
                    // record on completion.
                    AppHdFtpClientManage.getInstance().downloadHdFile(pathFolder, saveFile.getPath(), new FTPDownloadListener(mLocalZip, this, saveFile.getPath()));
                } catch (Exception ex) {
                    // The failed entry is passed over so that the loop always moves on.
                    listIndex = startIndex + 1;
                    System.out.println("");
                }
            }//while循环结束
            // Hit after the final entry or after a break, so the manager hears of completion in
            // both cases.
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.zip);
            Log.i("sockerMessage", "所有图片下载完成");
        }else{
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.zip);
        }
    }

    /**
     * Static listener keeping only a weak reference to the thread; once that is cleared, the
     * callbacks only write log lines.
     */
    private static class FTPDownloadListener implements AppHdFtpClientManage.OnHdFtpDownloadListener {

        private WeakReference<HdFtpZipDownload> mWeakReference = null;
        private HdLocalZip mHdLocalZip;
        private String savePath;

        public FTPDownloadListener(HdLocalZip mLocalZip, HdFtpZipDownload hdFtpZipDownload, String path) {
            this.mHdLocalZip = mLocalZip;
            this.savePath = path;
            mWeakReference = new WeakReference<HdFtpZipDownload>(hdFtpZipDownload);
        }

        @Override
        public void startHdDownload() {
            System.out.println("");
            //正式开启下载
            HdFtpZipDownload hdFtpZipDownload = mWeakReference.get();
            if (hdFtpZipDownload != null) {
                hdFtpZipDownload.hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.zip, mHdLocalZip.getName());
                // listIndex is taken when the client calls back, so the reported position reflects
                // the loop's state at that moment.
                hdFtpZipDownload.hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.zip,hdFtpZipDownload.totalMedia,hdFtpZipDownload.listIndex);
            }
            Log.i("sockerMessage", "ftp下载开始" + mHdLocalZip.getPath());
        }

        /**
         * No progress is passed on for archives.
         */
        @Override
        public void downloadHdProgress(long currentSize) {
        }

        @Override
        public void downloadHdFail(Exception ex) {
            HdFtpZipDownload hdFtpZipDownload = mWeakReference.get();
            if (hdFtpZipDownload != null) {
                // A failed archive is reported with StateType.fail through onHdDownloadSuccess.
                hdFtpZipDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.zip, mHdLocalZip.getName(), StateType.fail);
            }
            Log.i("sockerMessage", "ftp下载出错" + mHdLocalZip.getPath() + ">>" + ex);
        }

        @Override
        public void downloadHdComplete(String url) {
            HdFtpZipDownload hdFtpZipDownload = mWeakReference.get();
            if (hdFtpZipDownload != null) {
                hdFtpZipDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.zip, mHdLocalZip.getName(), StateType.success);
                FileUtils.scanFile(HdBaseApplication.getApp(), savePath);
                // For non-switcher transfers the entry takes the client's url, while the database
                // record is given the local save path.
                if (!hdFtpZipDownload.mHdTransmissionMessage.isSwitcher()) {
                    mHdLocalZip.setPath(url);
                    // Archives share the word record call; the stored type string is
                    // FileTypeEnum.zip.name(), so records can be told apart by type.
                    HWDBManage.getInstance().addHdSwitchWord(savePath, mHdLocalZip.getName(), mHdLocalZip.getSize(), FileTypeEnum.zip.name(),mHdLocalZip.getMimeType());
                }
            }
            // Shows the new url if the path was replaced above; otherwise it shows the original
            // path.
            Log.i("sockerMessage", "ftp下载完成" + mHdLocalZip.getPath());
        }
    }
}
