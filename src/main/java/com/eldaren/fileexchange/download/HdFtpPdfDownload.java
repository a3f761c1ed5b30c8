/*
 * Downloads the PDF entries of a transmission message over FTP on a worker thread into the local
 * pdfs folder and reports progress to a receive manager. startDownload goes through the list in
 * order for as long as the singleton receive manager reports receiving. An existing file with more
 * than 10 bytes is reported as done; any other entry goes to downloadHdFile with a listener. The
 * listener holds the thread weakly, reads listIndex and totalMedia when a fetch starts, and after
 * a fetch completes records the file as a pdf in the database. onHdDownloadComplete is always sent
 * once at the end of the method.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalPdf;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 文件描述：ftp下载pdf
 */
public class HdFtpPdfDownload extends Thread {
    /**
     * Receives every progress, result and completion call for the pdf type.
     */
    private HdFileReceiveManage hdFileReceiveManage;
    private HdTransmissionMessage mHdTransmissionMessage;
    /**
     * Count of entries in the running list; 0 until startDownload runs or when the list is empty.
     */
    private int totalMedia = 0;
    /**
     * Next entry to process. It is advanced before the fetch so that the listener reads a 1-based
     * position.
     */
    private int listIndex = 0;

    public HdFtpPdfDownload(HdTransmissionMessage mHdTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {
        this.mHdTransmissionMessage = mHdTransmissionMessage;
        this.hdFileReceiveManage = hdFileReceiveManage;
    }

    public int getTotalMedia() {
        return totalMedia;
    }

    /**
     * Doing the work in run keeps it on this thread once startThread has been called.
     */
    @Override
    public void run() {
        startDownload();
    }

    public void startDownload() {
        List<HdLocalPdf> mHdLocalPdfLists = mHdTransmissionMessage.getmSelectPdfLists();
        // A null or empty list skips the loop and only sends completion.
        if (null != mHdLocalPdfLists && mHdLocalPdfLists.size() > 0) {
            totalMedia = mHdLocalPdfLists.size();
            // listIndex is never reset, so calling startDownload again on the same object does no
            // fetching.
            while (listIndex <= mHdLocalPdfLists.size() - 1) {
                final int currentIndex = listIndex;
                try {
                    // The check uses the singleton, not the injected manager. Once it reads false
                    // the loop breaks and the remaining PDFs are skipped, but completion still
                    // fires.
                    if (HdFileReceiveManage.getInstance().isReceiving()) {
                        HdLocalPdf mHdLocalPdf = mHdLocalPdfLists.get(listIndex);
                        String mPath = mHdLocalPdf.getPath();
                        // The root folder is matched literally and stripped once. Root
                        // "/mnt/sdcard" gives "/pdf/a.pdf" from "/mnt/sdcard/pdf/a.pdf".
                        final String mHdFromPath = mPath.replaceFirst(Pattern.quote(mHdTransmissionMessage.getSdRootFolder()), "");
                        //创建地址对象  /mnt/sdcard/download/CalendarLoader_sdk2.3.jar
                        File fromFile = new File(mPath);
                        // The file name is kept in "pdfs"; another file of that name already there
                        // keeps its place, and this one gets a free name beside it.
                        final File destFile = FileUtils.getReceiveFile(FileUtils.getSystemDir("pdfs"), fromFile.getName(), mHdLocalPdf.getSize());
                        String parent = destFile.getParent();
                        File parentFile = new File(parent);
                        // The target folder is created before the fetch; mkdirs failing is not
                        // detected here.
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }

                        // With 4 PDFs, the first is reported to onHdMediaDownloadStart as (4, 1)
                        // because the increment comes first.
                        listIndex++;

                        // A file at the chosen path with more than 10 bytes counts as received:
                        // success is reported without a fetch.
                        if (destFile.exists() && destFile.length() > 10) {
                            hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.pdf, mHdLocalPdf.getName());
                            hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.pdf, totalMedia, listIndex);
                            hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.pdf, mHdLocalPdf.getName(), StateType.success);
                            // Here the path is only updated on the entry; the database row is
                            // added only by the listener after a fetch.
                            if (!mHdTransmissionMessage.isSwitcher()) {
                                mHdLocalPdf.setPath(destFile.getPath());
                            }
                        } else {
                            // savePath for the listener is the target path; it is used for
                            // scanning and for the database row.
                            AppHdFtpClientManage.getInstance().downloadHdFile(mHdFromPath, destFile.getPath(), new FTPDownloadListener(mHdLocalPdf, this, destFile.getPath()));

                        }
                    } else {
                        break;
                    }

                } catch (Exception e) {
                    // A throw for an entry skips it, so the loop moves on to the next entry.
                    listIndex = currentIndex + 1;
                    Log.e("sockerMessage", "ftp下载出错", e);
                }
            }
            //收发完毕回调
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.pdf);
            Log.i("sockerMessage", "所有图片下载完成");

        } else {
            //收发完毕回调
            hdFileReceiveManage.onHdDownloadComplete(FileTypeEnum.pdf);
        }
    }

    /**
     * Thread.start may be called once per object, so each transfer needs a new instance.
     */
    public void startThread() {
        start();
    }

    /**
     * Bridges FTP callbacks for one PDF. The weak reference allows the thread to be collected,
     * after which the status calls are skipped and only logging runs.
     */
    private static class FTPDownloadListener implements AppHdFtpClientManage.OnHdFtpDownloadListener {

        private WeakReference<HdFtpPdfDownload> mWeakReference = null;
        private HdLocalPdf mHdLocalPdf;
        private String savePath;

        public FTPDownloadListener(HdLocalPdf hdLocalPdf, HdFtpPdfDownload hdFtpPdfDownload, String path) {
            this.mHdLocalPdf = hdLocalPdf;
            this.savePath = path;
            mWeakReference = new WeakReference<>(hdFtpPdfDownload);
        }

        @Override
        public void startHdDownload() {
            System.out.println("");
            HdFtpPdfDownload hdFtpPdfDownload = mWeakReference.get();
            if (null != hdFtpPdfDownload) {
                hdFtpPdfDownload.hdFileReceiveManage.addHdDownloadInfo(FileTypeEnum.pdf, mHdLocalPdf.getName());
                // The position is read from listIndex when the callback runs, not fixed when the
                // listener is made.
                hdFtpPdfDownload.hdFileReceiveManage.onHdMediaDownloadStart(FileTypeEnum.pdf, hdFtpPdfDownload.totalMedia, hdFtpPdfDownload.listIndex);
            }
            Log.i("sockerMessage", "ftp下载开始" + mHdLocalPdf.getPath());
        }

        @Override
        public void downloadHdProgress(long currentSize) {

        }

        /**
         * Failure reaches the manager through onHdDownloadSuccess with StateType.fail; no database
         * row is added.
         */
        @Override
        public void downloadHdFail(Exception e) {
            HdFtpPdfDownload hdFtpPdfDownload = mWeakReference.get();
            if (null != hdFtpPdfDownload) {
                hdFtpPdfDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.pdf, mHdLocalPdf.getName(), StateType.fail);
            }
            Log.i("sockerMessage", "ftp下载出错" + mHdLocalPdf.getPath() + ">>" + e);
        }


        @Override
        public void downloadHdComplete(String localFilePath) {
            HdFtpPdfDownload hdFtpPdfDownload = mWeakReference.get();
            if (null != hdFtpPdfDownload) {
                hdFtpPdfDownload.hdFileReceiveManage.onHdDownloadSuccess(FileTypeEnum.pdf, mHdLocalPdf.getName(), StateType.success);
                FileUtils.scanFile(HdBaseApplication.getApp(), savePath);
                // Skipped for switcher transfers. Otherwise the entry takes the path returned by
                // the FTP client, and the row always uses the pdf category with savePath and the
                // size as is.
                if (!hdFtpPdfDownload.mHdTransmissionMessage.isSwitcher()) {
                    mHdLocalPdf.setPath(localFilePath);
                    HWDBManage.getInstance().addHdSwitchWord(savePath, mHdLocalPdf.getName(), mHdLocalPdf.getSize(), FileTypeEnum.pdf.name(), mHdLocalPdf.getMimeType());
                }
            }
            Log.i("sockerMessage", "ftp下载完成" + mHdLocalPdf.getPath());
        }
    }
}
