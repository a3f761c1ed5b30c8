/*
 * Downloads the PDF entries selected in a TransmissionMessage over FTP into the local pdfs
 * directory, one entry at a time, usually on its own thread through startThread. startDownload
 * walks the list with listIndex and strips the SD root folder to get each remote path. It then
 * either reports an existing local copy as received or hands the entry to AppFtpClientManage with
 * an FTPDownloadListener. The listener reports through the downloader's fileReceiveManage via a
 * weak reference and, when isSwitcher is false, records the finished file in DBManage as pdf.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.ftp.AppFtpClientManage;
import com.cydadex.library.utils.FileUtils;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.LocalPdf;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.FileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

public class FtpPdfDownload extends Thread {

    private TransmissionMessage mTransmissionMessage;
    private FileReceiveManage fileReceiveManage;
    private int totalMedia = 0;
    private int listIndex = 0;
    /**
     * Returns the selection size once startDownload has set it; it stays 0 before that and for a
     * null or empty selection.
     */
    public int getTotalMedia(){
        return totalMedia;
    }
    public FtpPdfDownload(TransmissionMessage mTransmissionMessage, FileReceiveManage fileReceiveManage) {
        this.mTransmissionMessage = mTransmissionMessage;
        this.fileReceiveManage = fileReceiveManage;
    }

    @Override
    public void run() {
        startDownload();
    }

    public void startDownload() {
        List<LocalPdf> mSelect = mTransmissionMessage.getmSelectPdfLists();
        if(mSelect==null || mSelect.size()<=0){
            fileReceiveManage.onDownloadComplete(FileTypeEnum.pdf);
            return;
        }

        totalMedia = mSelect.size();
        while(listIndex<=mSelect.size()-1){
            // Kept so the catch block can step past this entry even when the exception came before
            // listIndex was advanced.
            int currentIndex = listIndex;
            try {
                if (!FileReceiveManage.getInstance().isReceiveing()){
                    break;
                }
                LocalPdf mLocalPdf = mSelect.get(listIndex);
                // With root folder /storage/emulated/0 and path /storage/emulated/0/Docs/a.pdf,
                // the remote path below becomes /Docs/a.pdf.
                String fileFtpPath= mLocalPdf.getPath();
                // The root folder is matched literally and only its first occurrence is
                // stripped.
                String remotePath = fileFtpPath.replaceFirst(Pattern.quote(mTransmissionMessage.getSdRootFolder()), "");
                File f1 = new File(fileFtpPath);
                String fileName = f1.getName();
                // Only the file name is kept, so entries land flat in the pdfs directory, and two
                // with the same name map to one local file.
                File f2 = new File(FileUtils.getSystemDir("pdfs"), fileName);

                String folderName = f2.getParent();
                File folder = new File(folderName);
                if(!folder.exists()){
                    folder.mkdirs();
                }

                // Advanced before the skip check and the FTP call, so listIndex is now this
                // entry's one-based position, for example 3 of 3 for the last.
                listIndex += 1;

                //文件已存在，跳过下载
                if(f2.exists() && f2.length()>10L){
                    //设置当前下载的文件
                    fileReceiveManage.addDownloadInfo(FileTypeEnum.pdf,mLocalPdf.getName());
                    //开始下载
                    fileReceiveManage.onMediaDownloadStart(FileTypeEnum.pdf,totalMedia,listIndex);
                    // A local copy over 10 bytes counts as received without a transfer, and no
                    // DBManage record is written for it.
                    fileReceiveManage.onDownloadSuccess(FileTypeEnum.pdf, mLocalPdf.getName(), StateType.success);
                    if(!mTransmissionMessage.isSwitcher()){
                        mLocalPdf.setPath(f2.getPath());
                    }
                    continue;
                }
                AppFtpClientManage.getInstance().downloadFile(remotePath, f2.getPath(), new FTPDownloadListener(mLocalPdf,this,f2.getPath()));

            }catch (Exception e){
                //出错后跳过当前文件
                listIndex = currentIndex + 1;
                Log.e("sockerMessage","ftp下载出错",e);
            }
        }

        // Also reached after the isReceiveing break, so a stopped transfer still reports
        // completion.
        fileReceiveManage.onDownloadComplete(FileTypeEnum.pdf);
        Log.i("sockerMessage","所有图片下载完成");
    }

    public void startThread(){
        start();
    }

    private static class FTPDownloadListener implements AppFtpClientManage.OnFtpDownloadListener{

        private WeakReference<FtpPdfDownload> mWeakReference = null;
        private LocalPdf mLocalPdf;
        private String savePath;

        public FTPDownloadListener(LocalPdf mLocalPdf, FtpPdfDownload ftpPdfDownload, String savePath) {
            this.mLocalPdf = mLocalPdf;
            this.savePath = savePath;
            mWeakReference = new WeakReference<>(ftpPdfDownload);
        }

        @Override public void startDownload() {
            System.out.println("");
            FtpPdfDownload ftpPdfDownload = mWeakReference.get();
            if(ftpPdfDownload!=null){
                ftpPdfDownload.fileReceiveManage.addDownloadInfo(FileTypeEnum.pdf,mLocalPdf.getName());
                // Uses the outer listIndex as it stands when this callback runs; since it was
                // advanced before downloadFile, a callback made during that call gets this entry's
                // one-based position.
                ftpPdfDownload.fileReceiveManage.onMediaDownloadStart(FileTypeEnum.pdf,ftpPdfDownload.totalMedia,
                        ftpPdfDownload.listIndex);
            }

            Log.i("sockerMessage","ftp下载开始"+mLocalPdf.getPath());
        }
        @Override
        public void downloadProgress(long l) {

        }

        @Override public void downloadFail(Exception e) {
            FtpPdfDownload ftpPdfDownload = mWeakReference.get();
            if(ftpPdfDownload!=null){
                ftpPdfDownload.fileReceiveManage.onDownloadSuccess(FileTypeEnum.pdf, mLocalPdf.getName(), StateType.fail);
            }
            Log.i("sockerMessage","ftp下载出错"+mLocalPdf.getPath()+">>"+e);
        }
        @Override
        public void downloadComplete(String path) {
            FtpPdfDownload ftpPdfDownload = mWeakReference.get();
            if(ftpPdfDownload!=null){
                ftpPdfDownload.fileReceiveManage.onDownloadSuccess(FileTypeEnum.pdf, mLocalPdf.getName(), StateType.success);
                // Scans savePath, the local target. When isSwitcher is false, the entry takes the
                // path the FTP client reported, but the record stores savePath with the size as
                // given.
                FileUtils.scanFile(BaseApplication.getApp(),savePath);
                if(!ftpPdfDownload.mTransmissionMessage.isSwitcher()){
                    mLocalPdf.setPath(path);
                    DBManage.getInstance().addSwitchWord(savePath, mLocalPdf.getName(), mLocalPdf.getSize(),
                            FileTypeEnum.pdf.name(), mLocalPdf.getMimeType());
                }
            }
            Log.i("sockerMessage","ftp下载完成"+mLocalPdf.getPath());
        }
    }
}
