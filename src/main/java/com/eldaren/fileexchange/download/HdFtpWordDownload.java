/*
 * Downloads the word documents listed in a transmission message one by one over FTP, on its own
 * thread once started, and reports each step to the injected receive manager. startHdDownload
 * walks the list with listIndex and builds a local target in the "words" system folder. It either
 * reports an existing file as done or passes the remote path to AppHdFtpClientManage with a
 * per-file listener. The listener reaches the thread through a weak reference to read totalMedia,
 * listIndex and the switcher flag, and it stores completed files with addHdSwitchWord.
 * onHdDownloadComplete is reported after the loop ends, after a stop, and for an empty or null
 * list.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalWord;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 类名称：  HdFtpWordDownload<br/>
 * 备注描述：ftp word 下载队列
 */

public class HdFtpWordDownload extends Thread {
    private int totalMedia = 0;

    /**
     * Returns 0 until startHdDownload has seen a non-empty list; after that it returns the list
     * size.
     */
    public int getTotalMedia() {
        return totalMedia;
    }

    /**
     * Index of the next entry. It is raised before the skip check or the hand-off, so while a file
     * is handled it holds that file's 1-based position.
     */
    private int listIndex = 0;
    private HdTransmissionMessage mHdTransmissionMessage;
    private HdFileReceiveManage hdFileReceiveManage;

    public HdFtpWordDownload(HdTransmissionMessage mHdTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {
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
        List<HdLocalWord> mHdLocalWords = mHdTransmissionMessage.getmSelectWordLists();
        if (mHdLocalWords != null && mHdLocalWords.size() > 0) {
            totalMedia = mHdLocalWords.size();
            // With 4 documents the loop handles listIndex 0 to 3, unless a stop breaks it off
            // earlier.
            while (listIndex <= mHdLocalWords.size()-1) {
                // Kept from before any call can throw, so the catch advances by exactly one entry
                // even when listIndex++ has already run.
                int currentIndex = listIndex;
                try {
                    // Uses the receive manager singleton; a stop is noticed only between entries.
                    if(!HdFileReceiveManage.getInstance().isReceiving()) {
                        break;
                    }
                    HdLocalWord mLocalWord = mHdLocalWords.get(listIndex);
                    String absolutePath = mLocalWord.getPath();
                    // The root folder is matched literally and stripped once to form the remote
                    // path.
                    String pathFolder = absolutePath.replaceFirst(Pattern.quote(mHdTransmissionMessage.getSdRootFolder()), "");
                    File mFile = new File(absolutePath);
                    // The sender's file name is used unchanged inside the "words" folder.
                    File saveFile = FileUtils.getReceiveFile(FileUtils.getSystemDir("words"), mFile.getName(), mLocalWord.getSize());
                    String parentFile = saveFile.getParent();
                    File mSaveParentDir = new File(parentFile);
                    // Creates the folder on demand so the FTP client has somewhere to write.
                    if (!mSaveParentDir.exists()) {
                        mSaveParentDir.mkdirs();
                    }
                    listIndex++;
                    // A local file longer than 10 bytes counts as already received; getReceiveFile
                    // gives an existing file only when it has the sender's size.
                    if(saveFile.exists() && saveFile.length() > 10){
                        hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.word, mLocalWord.getName());
                        hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.word, totalMedia, listIndex);
                        hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.word, mLocalWord.getName(), StateType.success);
                        // For a non-switcher transfer the entry is repointed at the local copy;
                        // this branch writes nothing to the database.
                        if (!mHdTransmissionMessage.isSwitcher()) {
                            mLocalWord.setPath(saveFile.getPath());
                        }
                        continue;
                    }
                    // The save path goes to the listener for the media scan and the database entry
                    // made on completion.
                    AppHdFtpClientManage.getInstance().downloadHdFile(pathFolder, saveFile.getPath(), new FTPDownloadListener(mLocalWord, this, saveFile.getPath()));
                } catch (Exception ex) {
                    // Moves past the entry that failed so the next one is taken.
                    listIndex = currentIndex + 1;
                    System.out.println("");
                }
            }//while循环结束
            // Reached after the last entry or after a stop, so once the list is non-empty
            // completion is reported either way.
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.word);
            Log.i("sockerMessage", "所有图片下载完成");
        }else{
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.word);
        }
    }

    /**
     * Static nested listener that holds the thread only weakly, so callbacks arriving after the
     * thread is collected only log.
     */
    private static class FTPDownloadListener implements AppHdFtpClientManage.OnHdFtpDownloadListener {

        private WeakReference<HdFtpWordDownload> mWeakReference = null;
        private HdLocalWord mHdLocalWord;
        private String savePath;

        public FTPDownloadListener(HdLocalWord mLocalWord, HdFtpWordDownload hdFtpWordDownload, String path) {
            this.mHdLocalWord = mLocalWord;
            this.savePath = path;
            mWeakReference = new WeakReference<HdFtpWordDownload>(hdFtpWordDownload);
        }

        @Override
        public void startHdDownload() {
            System.out.println("");
            //正式开启下载
            HdFtpWordDownload hdFtpWordDownload = mWeakReference.get();
            if (hdFtpWordDownload != null) {
                hdFtpWordDownload.hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.word, mHdLocalWord.getName());
                // listIndex is read at callback time, so the position sent depends on where the
                // loop is by then.
                hdFtpWordDownload.hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.word,hdFtpWordDownload.totalMedia,hdFtpWordDownload.listIndex);
            }
            Log.i("sockerMessage", "ftp下载开始" + mHdLocalWord.getPath());
        }

        /**
         * No progress is reported for documents; only the start, failure and completion callbacks
         * reach the manager.
         */
        @Override
        public void downloadHdProgress(long currentSize) {
        }

        @Override
        public void downloadHdFail(Exception ex) {
            HdFtpWordDownload hdFtpWordDownload = mWeakReference.get();
            if (hdFtpWordDownload != null) {
                // Failure is reported through onHdDownloadSuccess with StateType.fail.
                hdFtpWordDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.word, mHdLocalWord.getName(), StateType.fail);
            }
            Log.i("sockerMessage", "ftp下载出错" + mHdLocalWord.getPath() + ">>" + ex);
        }

        @Override
        public void downloadHdComplete(String url) {
            HdFtpWordDownload hdFtpWordDownload = mWeakReference.get();
            if (hdFtpWordDownload != null) {
                hdFtpWordDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.word, mHdLocalWord.getName(), StateType.success);
                FileUtils.scanFile(HdBaseApplication.getApp(), savePath);
                // The path change and the database entry happen only for non-switcher transfers.
                // The database gets the local save path, while the entry itself gets the url
                // returned by the client.
                if (!hdFtpWordDownload.mHdTransmissionMessage.isSwitcher()) {
                    mHdLocalWord.setPath(url);
                    HWDBManage.getInstance().addHdSwitchWord(savePath, mHdLocalWord.getName(), mHdLocalWord.getSize(), FileTypeEnum.word.name(),mHdLocalWord.getMimeType());
                }
            }
            // Logs the url when the path was just replaced; otherwise it logs the original path.
            Log.i("sockerMessage", "ftp下载完成" + mHdLocalWord.getPath());
        }
    }
}
