/*
 * Runs on its own thread and fetches each music entry of a transmission message over FTP into the
 * local music folder, reporting every step to a receive manager. startHdDownload goes through the
 * list in order for as long as the singleton HdFileReceiveManage reports receiving. A file already
 * present with more than 10 bytes is reported as done without a fetch; any other entry is handed
 * to downloadHdFile with a listener. The listener holds the thread only weakly, reads its
 * listIndex and totalMedia when the start callback fires, and on completion saves the entry with
 * its local path to the database. onHdDownloadComplete is sent once at the end of every run,
 * including an empty one.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 文件描述：ftp下载音乐
 */
public class HdFtpMusicDownload extends Thread {

    /**
     * Receives every status call: the added info, the start position, the per-file result and the
     * final completion.
     */
    private HdFileReceiveManage hdFileReceiveManage;
    private HdTransmissionMessage mHdTransmissionMessage;
    /**
     * Index of the next list entry. It is advanced before the fetch, so it also gives the 1-based
     * position of the current file, which the listener reads.
     */
    private int listIndex = 0;
    /**
     * List size, set when a run starts; it stays 0 when the list is null or empty.
     */
    private int totalMedia = 0;


    public HdFtpMusicDownload(HdTransmissionMessage mHdTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {
        this.mHdTransmissionMessage = mHdTransmissionMessage;
        this.hdFileReceiveManage = hdFileReceiveManage;
    }

    /**
     * Thread entry point; calling run directly instead of startReceiveThread would do the same
     * work on the caller's thread.
     */
    @Override
    public void run() {
        startHdDownload();

    }

    /**
     * Thread.start may be called only once per object, so another transfer needs a new instance.
     */
    public void startReceiveThread() {
        start();
    }

    public void startHdDownload() {

        List<HdLocalMusic> mSelectMusicLists = mHdTransmissionMessage.getmSelectMusicLists();
        // A null or empty list goes straight to the completion callback in the else branch.
        if (null != mSelectMusicLists && mSelectMusicLists.size() > 0) {
            totalMedia = mSelectMusicLists.size();

            // listIndex is never reset, so a second call on the same object finds the loop already
            // finished and only sends completion.
            while (listIndex <= mSelectMusicLists.size() - 1) {
                int currentIndex = listIndex;
                try {
                    // The flag is read from the singleton, not from the injected
                    // hdFileReceiveManage. Once it reads false the loop stops and the remaining
                    // entries are not fetched, yet completion is still sent below.
                    if (HdFileReceiveManage.getInstance().isReceiving()) {

                        HdLocalMusic mHdLocalMusic = mSelectMusicLists.get(listIndex);
                        String mPath = mHdLocalMusic.getPath();
                        // The first occurrence of the root folder, matched literally, is removed.
                        // With root "/mnt/sdcard", "/mnt/sdcard/music/a.mp3" becomes
                        // the remote path "/music/a.mp3".
                        final String mHdFromPath = mPath.replaceFirst(Pattern.quote(mHdTransmissionMessage.getSdRootFolder()), "");
                        //创建地址对象  /mnt/sdcard/download/CalendarLoader_sdk2.3.jar
                        File fromFile = new File(mPath);
                        // The file name is kept; another file of that name already there keeps its
                        // place, and this one gets a free name beside it.
                        final File destFile = FileUtils.getReceiveFile(FileUtils.getSystemDir("music"), fromFile.getName(), mHdLocalMusic.getSize());
                        String parent = destFile.getParent();
                        File parentFile = new File(parent);
                        // The target directory must exist before anything is written into it; the
                        // result of mkdirs is not checked.
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }

                        // Advanced before the callbacks so that positions are 1-based: for the
                        // first of 3 entries, onHdMediaDownloadStart receives (3, 1).
                        listIndex++;

                        // A file at the chosen path with more than 10 bytes counts as already
                        // received. The three calls the listener would make are sent at once, and
                        // no fetch is made.
                        if (destFile.exists() && destFile.length() > 10) {

                            hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.music, mHdLocalMusic.getSong());
                            hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.music, totalMedia, listIndex);
                            hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.music, mHdLocalMusic.getSong(), StateType.success);

                            // The entry's path is pointed at the local copy and saved only when
                            // isSwitcher is false.
                            if (!mHdTransmissionMessage.isSwitcher()) {
                                mHdLocalMusic.setPath(destFile.getPath());
                                HWDBManage.getInstance().addHdSwitchMusic(mHdLocalMusic);
                            }
                        } else {
                            // The listener is given the target path as savePath, which it uses for
                            // scanning; the path passed back to downloadHdComplete is the one
                            // stored on the entry.
                            AppHdFtpClientManage.getInstance().downloadHdFile(mHdFromPath, destFile.getPath(),
                                    new FTPHdDownloadListener(mHdLocalMusic, this, destFile.getPath()));

                        }
                    } else {
                        break;
                    }

                } catch (Exception e) {
                    // Whether the throw comes before or after the increment, the loop moves on to
                    // the next entry.
                    listIndex = currentIndex + 1;
                    System.out.println("");
                }
            }

            //收发完毕回调
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.music);
            Log.i("sockerMessage", "所有音乐下载完成");

        } else {
            //收发完毕回调
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.music);
        }
    }

    /**
     * Relays FTP callbacks for one music entry. Through the weak reference the download thread can
     * be collected; after that the status calls are skipped but logging still runs.
     */
    private static class FTPHdDownloadListener implements AppHdFtpClientManage.OnHdFtpDownloadListener {

        private WeakReference<HdFtpMusicDownload> mWeakReference = null;
        private HdLocalMusic mHdLocalMusic;
        private String savePath;

        public FTPHdDownloadListener(HdLocalMusic hdLocalMusic, HdFtpMusicDownload hdFtpMusicDownload, String path) {
            this.mHdLocalMusic = hdLocalMusic;
            this.savePath = path;
            mWeakReference = new WeakReference<>(hdFtpMusicDownload);
        }

        @Override
        public void startHdDownload() {
            HdFtpMusicDownload hdFtpMusicDownload = mWeakReference.get();
            if (null != hdFtpMusicDownload) {
                hdFtpMusicDownload.hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.music, mHdLocalMusic.getSong());
                // listIndex is read when this callback runs, so it shows how far the loop had got
                // at that moment.
                hdFtpMusicDownload.hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.music, hdFtpMusicDownload.totalMedia, hdFtpMusicDownload.listIndex);
            }
            System.out.println("");
            Log.i("sockerMessage", "ftp音乐下载开始" + mHdLocalMusic.getPath());
        }

        @Override
        public void downloadHdProgress(long currentSize) {
        }

        /**
         * A failure is reported through onHdDownloadSuccess with StateType.fail, and nothing is
         * written to the database.
         */
        @Override
        public void downloadHdFail(Exception e) {
            HdFtpMusicDownload hdFtpMusicDownload = mWeakReference.get();
            if (null != hdFtpMusicDownload) {
                hdFtpMusicDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.music, mHdLocalMusic.getSong(), StateType.fail);
            }
            Log.i("sockerMessage", "ftp音乐下载出错" + mHdLocalMusic.getPath());
        }


        @Override
        public void downloadHdComplete(String localFilePath) {
            HdFtpMusicDownload hdFtpMusicDownload = mWeakReference.get();
            if (null != hdFtpMusicDownload) {
                hdFtpMusicDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.music, mHdLocalMusic.getSong(), StateType.success);
                FileUtils.scanFile(HdBaseApplication.getApp(), savePath);

                // Unlike the branch for a file that already exists, this path is stored and saved
                // without checking isSwitcher.
                mHdLocalMusic.setPath(localFilePath);
                HWDBManage.getInstance().addHdSwitchMusic(mHdLocalMusic);
            }
            Log.i("sockerMessage", "ftp音乐下载完成" + mHdLocalMusic.getPath());
        }
    }
}
