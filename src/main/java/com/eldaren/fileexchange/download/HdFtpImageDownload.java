/*
 * Worker thread that receives the sender's selected images over FTP, one at a time.
 * startHdDownload walks the list with listIndex while
 * HdFileReceiveManage.getInstance().isReceiving() is true. It builds the remote path by removing
 * the SD root prefix from the sender's path, and picks a local target through
 * FileUtils.getReceiveFile in the folder from getSystemDir("image"). A target already holding more
 * than 10 bytes is reported as received without a transfer. The FTP listener reports start,
 * failure and completion to the receive manager, passes the finished file to FileUtils.scanFile
 * and records it in the database. One complete event for images follows the loop, and one is also
 * sent when the list is empty.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 圖片數據下載
 */
public class HdFtpImageDownload extends Thread {

    private HdTransmissionMessage mHdTransmissionMessage = null;
    private HdFileReceiveManage hdFileReceiveManage = null;
    /**
     * Set from the list size before the loop, so getTotalMedia returns 0 if read before run has
     * reached that point.
     */
    private int totalMedia = 0;//媒體總數
    /**
     * Raised before each image is handled, so onHdMediaDownloadStart receives a 1-based position,
     * for example 2 for the second image.
     */
    private int listIndex = 0;//列表下標


    public HdFtpImageDownload(HdTransmissionMessage mTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {

        this.mHdTransmissionMessage = mTransmissionMessage;
        this.hdFileReceiveManage = hdFileReceiveManage;
    }

    public int getTotalMedia() {
        return totalMedia;
    }

    @Override
    public void run() {

        startHdDownload();
    }

    public void startHdDownload() {
        List<HdLocalImage> imageList = mHdTransmissionMessage.getmSelectImageLists();
        // A null or empty list skips the loop, but the else branch still sends the complete event
        // for images.
        boolean hasImage = imageList != null && imageList.size() > 0;
        if (hasImage) {
            totalMedia = imageList.size();
            while (listIndex <= imageList.size() - 1) {
                int currentIndex = listIndex;
                try {
                    // Checked before each image; once receiving stops, the loop breaks and the
                    // remaining images are not requested.
                    if (HdFileReceiveManage.getInstance().isReceiving()) {
                        HdLocalImage image = imageList.get(listIndex);
                        String fileName = image.getPath();
                        // The remote path is the sender's path with the SD root folder removed,
                        // matched literally, once.
                        String remotePath = fileName.replaceFirst(Pattern.quote(mHdTransmissionMessage.getSdRootFolder()), "");

                        // Only the file name of the sender's path is used locally; the folder
                        // comes from FileUtils.getSystemDir("image").
                        File saveFile = new File(image.getPath());
                        // The file name is kept; another file of that name already there keeps its
                        // place, and this one gets a free name beside it.
                        String path = FileUtils.getReceiveFile(FileUtils.getSystemDir("image"), saveFile.getName(), image.getSize()).getPath();
                        saveFile = new File(path);
                        String parent = saveFile.getParent();
                        File file = new File(parent);
                        // Creates missing parent folders before the FTP transfer writes the file.
                        if (!file.exists())
                            file.mkdirs();
                        // Advanced before branching, so the listener created below reads this
                        // image's 1-based position.
                        listIndex++;
                        // A local file over 10 bytes counts as already received; getReceiveFile
                        // gives an existing file only when it has the sender's size.
                        if (saveFile.exists() && saveFile.length() > 10) {
                            //如果本地存在相同的文件則不去服務器端拿
                            hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.image, image.getDisplayName());
                            hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.image, totalMedia, listIndex);
                            hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.image, image.getDisplayName(), StateType.success);
                            /**
                             * 將圖片數據加到數據庫中
                             */
                            if (!mHdTransmissionMessage.isSwitcher()) {
                                image.setPath(saveFile.getPath());
                                HWDBManage.getInstance().addHdSwitchImage(image);
                            }
                        } else {//本地沒有則從服務器端下載
                            // The listener holds this thread through a weak reference and keeps
                            // saveFile's path for the scan after completion.
                            AppHdFtpClientManage.getInstance().downloadHdFile(remotePath, saveFile.getPath(), new FTPHdDownloadListener(image, this, saveFile.getPath()));
                        }
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    // Moves on to the next image, wherever in the body the exception came from.
                    listIndex = currentIndex + 1;
                    System.out.println("");
                }
            }
            // Sent once after the loop, whether it finished the list or broke at the receiving
            // check.
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.image);
            Log.i("sockerMessage", "所有图片下载完成");
        } else {
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.image);
        }


    }

    /**
     * Starts the thread, which calls startHdDownload through run.
     */
    public void startReceiveThread() {
        this.start();
    }


    /**
     * 圖片下載監聽
     */
    private static class FTPHdDownloadListener implements AppHdFtpClientManage.OnHdFtpDownloadListener {
        private String savePath = null;
        private HdLocalImage mHdLocalImage = null;
        private WeakReference<HdFtpImageDownload> mWeakReference = null;

        public FTPHdDownloadListener(HdLocalImage mHdLocalImage, HdFtpImageDownload hdFtpImageDownload, String savePath) {
            this.mHdLocalImage = mHdLocalImage;
            this.savePath = savePath;
            this.mWeakReference = new WeakReference<HdFtpImageDownload>(hdFtpImageDownload);
        }

        @Override
        public void startHdDownload() {
            System.out.println("");
            HdFtpImageDownload hdFtpImageDownload = mWeakReference.get();
            if (hdFtpImageDownload != null) {
                hdFtpImageDownload.hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.image, mHdLocalImage.getDisplayName());
                // Reads totalMedia and listIndex from the thread at callback time, so the position
                // shown is whatever listIndex holds then.
                hdFtpImageDownload.hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.image, hdFtpImageDownload.totalMedia, hdFtpImageDownload.listIndex);
            }
            Log.i("sockerMessage", "ftp下载开始" + mHdLocalImage.getPath());
        }

        @Override
        public void downloadHdProgress(long progress) {
        }

        @Override
        public void downloadHdFail(Exception e) {
            HdFtpImageDownload hdFtpImageDownload = mWeakReference.get();
            if (hdFtpImageDownload != null) {
                hdFtpImageDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.image, mHdLocalImage.getDisplayName(), StateType.fail);
            }
            Log.i("sockerMessage", "ftp下载出错" + mHdLocalImage.getPath() + ">>" + e);
        }

        @Override
        public void downloadHdComplete(String path) {

            HdFtpImageDownload hdFtpImageDownload = mWeakReference.get();
            if (hdFtpImageDownload != null) {
                hdFtpImageDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.image, mHdLocalImage.getDisplayName(), StateType.success);
                // Runs after the success event. savePath goes to FileUtils.scanFile, then the
                // image is recorded with the path the FTP client reported.
                FileUtils.scanFile(HdBaseApplication.getApp(), savePath);
                mHdLocalImage.setPath(path);
                HWDBManage.getInstance().addHdSwitchImage(mHdLocalImage);
            }
            Log.i("sockerMessage", "ftp下载完成" + mHdLocalImage.getPath());
        }
    }

}
