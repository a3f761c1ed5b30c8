/*
 * Downloads the videos listed in a transmission message one after another over FTP, on its own
 * thread once started, and reports each step to the injected receive manager. startHdDownload
 * walks the list with listIndex and builds a local target through FileUtils.getReceiveFile. If a
 * large enough local file is already there it reports that file as done; otherwise it hands the
 * remote path to AppHdFtpClientManage with a per-file listener. The listener reaches back to this
 * thread through a weak reference to read totalMedia and listIndex and to report start, progress,
 * failure and success. The queue stops early once the receive manager singleton says receiving has
 * ended. onHdDownloadComplete is reported in every case, including for an empty or null list.
 */
package com.eldaren.fileexchange.download;

import android.text.TextUtils;
import android.util.Log;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 类名称：  HdFtpVideoDownload<br/>
 * 备注描述：视频下载线程
 */

public class HdFtpVideoDownload extends Thread {

    /**
     * Supplies the video list, the SD root folder stripped from each path, and the switcher flag.
     */
    private HdTransmissionMessage mHdTransmissionMessage;
    private HdFileReceiveManage hdFileReceiveManage;
    /**
     * Index of the next entry to process. It is raised before each file is skipped or handed off,
     * so while a file is handled it holds that file's 1-based position, e.g. 1 for the first
     * video.
     */
    private int listIndex = 0;
    /**
     * Size of the video list, set only once the list is known to be non-empty; it stays 0
     * otherwise.
     */
    private int totalMedia = 0;

    public HdFtpVideoDownload(HdTransmissionMessage mHdTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {
        this.mHdTransmissionMessage = mHdTransmissionMessage;
        this.hdFileReceiveManage = hdFileReceiveManage;
    }

    @Override
    public void run() {
        // Calling startReceiveThread runs the queue on this thread; calling startHdDownload
        // directly would run it on the caller's thread.
        startHdDownload();
    }


    public void startReceiveThread() {
        this.start();
    }


    public void startHdDownload() {
        List<HdLocalVideo> mHdLocalVideos = mHdTransmissionMessage.getmSelectVideoLists();
        if (mHdLocalVideos != null && mHdLocalVideos.size() > 0) {
            totalMedia = mHdLocalVideos.size();
            // Runs until the last entry is done or a stop breaks out; with 3 videos it handles
            // listIndex 0, 1 and 2.
            while (listIndex <= mHdLocalVideos.size()-1) {
                // Snapshot taken before anything can throw, so the catch moves exactly one entry
                // forward whether the failure came before or after listIndex++.
                int currentIndex = listIndex;
                try {
                    // Checked on the singleton, not on hdFileReceiveManage, and only once per
                    // entry, so a stop takes effect between files.
                    if(!HdFileReceiveManage.getInstance().isReceiving()) {
                        break;
                    }
                    HdLocalVideo mLocalVideo = mHdLocalVideos.get(listIndex);
                    String absolutePath = mLocalVideo.getPath();
                    // The root folder is matched literally and removed once. What remains is the
                    // remote path given to the FTP client.
                    String pathFolder = absolutePath.replaceFirst(Pattern.quote(mHdTransmissionMessage.getSdRootFolder()), "");
                    File mFile = new File(absolutePath);
                    String fileName = mFile.getName();
                    // Case-insensitive prefix check: "VID_01.mp4" is saved as "SVID_01.mp4" and
                    // "vid_01.mp4" as "Svid_01.mp4"; other names are kept.
                    if (!TextUtils.isEmpty(fileName) && fileName.toUpperCase().startsWith("VID")) {
                        fileName = "S" + fileName;
                    }
                    File saveFile = FileUtils.getReceiveFile(FileUtils.getSystemDir("video"), fileName, mLocalVideo.getSize());
                    String parentFile = saveFile.getParent();
                    File mSaveParentDir = new File(parentFile);
                    // Creates the target folder on demand so the FTP client can write into it; the
                    // result of mkdirs is not checked.
                    if (!mSaveParentDir.exists()) {
                        mSaveParentDir.mkdirs();
                    }
                    // Raised before the skip check, so the skip branch reports this file's 1-based
                    // position to onHdMediaDownloadStart.
                    listIndex++;
                    // A local file at least as long as the sender's size counts as already
                    // received. The add, start and success events are still sent so the counts
                    // stay complete, and no FTP transfer is made.
                    if(saveFile.exists() && saveFile.length() >= mLocalVideo.getSize()){
                        hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.video, mLocalVideo.getDisplayName());
                        hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.video,totalMedia,listIndex);
                        hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.video, mLocalVideo.getDisplayName(), StateType.success);
                        // For a non-switcher transfer the entry is repointed at the local copy and
                        // stored through addHdSwitchVideo.
                        if (!mHdTransmissionMessage.isSwitcher()) {
                            mLocalVideo.setPath(saveFile.getPath());
                            HWDBManage.getInstance().addHdSwitchVideo(mLocalVideo);
                        }
                        continue;
                    }
                    // The listener is given the save path so it can run the media scan on that
                    // file when the download completes.
                    AppHdFtpClientManage.getInstance().downloadHdFile(pathFolder, saveFile.getPath(),
                            new FTPHdDownloadListener(mLocalVideo, this, saveFile.getPath()));

                } catch (Exception ex) {
                    // A failed entry is skipped so the queue moves on to the next one.
                    listIndex = currentIndex + 1;
                    Log.e("sockerMessage", "ftp视频下载异常", ex);
                    System.out.println("");
                }
            }//while循环结束
            // Reached both after the last entry and after a stop, so completion is reported either
            // way.
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.video);
            Log.i("sockerMessage", "所有视频下载完成");
        }else{
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.video);
        }
    }
    /**
     * Static nested class that holds the thread only weakly; callbacks that arrive after the
     * thread object is gone just log.
     */
    private static class FTPHdDownloadListener implements AppHdFtpClientManage.OnHdFtpDownloadListener {

        private WeakReference<HdFtpVideoDownload> mWeakReference = null;
        private HdLocalVideo mHdLocalVideo;
        private String savePath;

        public FTPHdDownloadListener(HdLocalVideo mLocalVideo, HdFtpVideoDownload mHdFtpSyncVideo, String savePath) {
            this.mHdLocalVideo = mLocalVideo;
            this.savePath = savePath;
            mWeakReference = new WeakReference<HdFtpVideoDownload>(mHdFtpSyncVideo);
        }

        @Override
        public void startHdDownload() {
            HdFtpVideoDownload mHdFtpSyncVideo = mWeakReference.get();
            if (mHdFtpSyncVideo != null) {
                mHdFtpSyncVideo.hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.video, mHdLocalVideo.getDisplayName());
                // listIndex is read when the client calls back, not when the listener was built,
                // so the number sent depends on how far the loop has moved by then.
                mHdFtpSyncVideo.hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.video,mHdFtpSyncVideo.totalMedia,mHdFtpSyncVideo.listIndex);
            }
            System.out.println("");
            //正式开启下载
            Log.i("sockerMessage", "ftp视频下载开始" + mHdLocalVideo.getPath());
        }

        @Override
        public void downloadHdProgress(long currentSize) {
            HdFtpVideoDownload mHdFtpSyncVideo = mWeakReference.get();
            if (mHdFtpSyncVideo != null) {
                // Sends the expected total size with the bytes received so far, so the manager can
                // work out how much is done.
                mHdFtpSyncVideo.hdFileReceiveManage.onHdDownloadProgress(FileTypeEnum.video, mHdLocalVideo.getDisplayName(), mHdLocalVideo.getSize(), currentSize);
            }
        }

        @Override
        public void downloadHdFail(Exception ex) {
            HdFtpVideoDownload mHdFtpSyncVideo = mWeakReference.get();
            if (mHdFtpSyncVideo != null) {
                // A failure is reported through the same success method, with StateType.fail.
                mHdFtpSyncVideo.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.video, mHdLocalVideo.getDisplayName(), StateType.fail);
            }
            Log.i("sockerMessage", "ftp视频下载出错" +mHdLocalVideo.getPath());
        }

        @Override
        public void downloadHdComplete(String url) {
            HdFtpVideoDownload mHdFtpSyncVideo = mWeakReference.get();
            if (mHdFtpSyncVideo != null) {
                mHdFtpSyncVideo.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.video, mHdLocalVideo.getDisplayName(), StateType.success);
                FileUtils.scanFile(HdBaseApplication.getApp(), savePath);
                // The entry is repointed to the url returned by the client before it is written to
                // the database.
                mHdLocalVideo.setPath(url);
                HWDBManage.getInstance().addHdSwitchVideo(mHdLocalVideo);
            }
            // When the thread was still reachable, this logs the new url; otherwise it logs the
            // original path.
            Log.i("sockerMessage", "ftp视频下载完成" + mHdLocalVideo.getPath());
        }
    }

}
