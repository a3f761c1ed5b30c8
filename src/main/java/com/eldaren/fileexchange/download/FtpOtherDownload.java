/*
 * Downloads the entries of the other-files selection in a TransmissionMessage over FTP into the
 * local others directory, one entry at a time, usually on its own thread through startThread.
 * startDownload walks the list with listIndex and strips the SD root folder to get each remote
 * path. It then either reports an existing local copy as received or hands the entry to
 * AppFtpClientManage with an FTPDownloadListener. When a download completes and isSwitcher is
 * false, the listener files the result in DBManage under a category picked from the file suffix. A
 * null or empty selection reports completion at once.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.ftp.AppFtpClientManage;
import com.cydadex.library.utils.FileUtils;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.FileReceiveManage;
import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

public class FtpOtherDownload extends Thread {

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
    public FtpOtherDownload(TransmissionMessage mTransmissionMessage, FileReceiveManage fileReceiveManage) {
        this.mTransmissionMessage = mTransmissionMessage;
        this.fileReceiveManage = fileReceiveManage;
    }

    @Override
    public void run() {
        startDownload();
    }

    public void startDownload() {
        List<LocalOther> mSelect = mTransmissionMessage.getmSelectOtherLists();
        if(mSelect==null || mSelect.size()<=0){
            fileReceiveManage.onDownloadComplete(FileTypeEnum.other);
            return;
        }

        totalMedia = mSelect.size();
        while(listIndex<=mSelect.size()-1){
            // Kept so the catch block can step past this entry even when the exception came before
            // listIndex was advanced.
            int startIndex = listIndex;
            try {
                // Checked before each entry; stopping reception ends the loop, and completion is
                // still reported after it.
                if (!FileReceiveManage.getInstance().isReceiveing()){
                    break;
                }
                LocalOther mLocalOther = mSelect.get(listIndex);
                String fileFtpPath= mLocalOther.getPath();
                // The root folder is matched literally and only its first occurrence is
                // stripped, leaving the path as seen from the FTP side.
                String remotePath = fileFtpPath.replaceFirst(Pattern.quote(mTransmissionMessage.getSdRootFolder()), "");
                File f1 = new File(fileFtpPath);
                String fileName = f1.getName();
                // Only the file name is kept, so every entry lands flat in the others directory,
                // and two entries with the same name map to one local file.
                File f2 = new File(FileUtils.getSystemDir("others"), fileName);

                String folderName = f2.getParent();
                File folder = new File(folderName);
                if(!folder.exists()){
                    folder.mkdirs();
                }

                // Advanced before the skip check and the FTP call, so listIndex is now the
                // one-based position of this entry, for example 2 of 4 for the second of four.
                listIndex += 1;

                //文件已存在，跳过下载
                if(f2.exists() && f2.length()>10L){
                    //设置当前下载的文件
                    fileReceiveManage.addDownloadInfo(FileTypeEnum.other,mLocalOther.getName());
                    //开始下载
                    fileReceiveManage.onMediaDownloadStart(FileTypeEnum.other,totalMedia,listIndex);
                    // With a local copy over 10 bytes already present, the entry is reported as
                    // received without a transfer; unlike a completed download, no DBManage record
                    // is written here.
                    fileReceiveManage.onDownloadSuccess(FileTypeEnum.other, mLocalOther.getName(), StateType.success);
                    if(!mTransmissionMessage.isSwitcher()){
                        mLocalOther.setPath(f2.getPath());
                    }
                    continue;
                }
                // The listener keeps the entry and the local target path; when its callbacks run
                // is up to AppFtpClientManage.
                AppFtpClientManage.getInstance().downloadFile(remotePath, f2.getPath(), new FTPDownloadListener(mLocalOther,this,f2.getPath()));

            }catch (Exception e){
                //出错后跳过当前文件
                listIndex = startIndex + 1;
                // The index is set one past the entry that failed, so the loop moves on to the
                // next entry instead of retrying this one.
                Log.e("sockerMessage","ftp下载出错", e);
            }
        }

        // Also reached after the isReceiveing break, so a stopped transfer still reports
        // completion for this type.
        fileReceiveManage.onDownloadComplete(FileTypeEnum.other);
        Log.i("sockerMessage","所有图片下载完成");
    }

    public void startThread(){
        start();
    }

    private static class FTPDownloadListener implements AppFtpClientManage.OnFtpDownloadListener{

        private WeakReference<FtpOtherDownload> mWeakReference = null;
        private LocalOther mLocalOther;
        private String savePath;

        public FTPDownloadListener(LocalOther mLocalOther, FtpOtherDownload ftpOtherDownload,String savePath){
            this.mLocalOther = mLocalOther;
            this.savePath = savePath;
            mWeakReference = new WeakReference<>(ftpOtherDownload);
        }

        @Override public void startDownload() {
            System.out.println("");
            FtpOtherDownload ftpOtherDownload = mWeakReference.get();
            if(ftpOtherDownload!=null){
                ftpOtherDownload.fileReceiveManage.addDownloadInfo(FileTypeEnum.other,mLocalOther.getName());
                // Reads the outer listIndex as it stands when this callback runs; because it was
                // advanced before downloadFile, a callback made during that call gets this entry's
                // one-based position.
                ftpOtherDownload.fileReceiveManage.onMediaDownloadStart(FileTypeEnum.other,ftpOtherDownload.totalMedia,
                        ftpOtherDownload.listIndex);
            }

            Log.i("sockerMessage","ftp下载开始"+mLocalOther.getPath());
        }
        @Override public void downloadProgress(long l) {}
        @Override public void downloadFail(Exception e) {
            FtpOtherDownload ftpOtherDownload = mWeakReference.get();
            if(ftpOtherDownload!=null){
                // Failure is reported through onDownloadSuccess with StateType.fail, and nothing
                // is stored.
                ftpOtherDownload.fileReceiveManage.onDownloadSuccess(FileTypeEnum.other, mLocalOther.getName(), StateType.fail);
            }
            Log.i("sockerMessage","ftp下载出错"+mLocalOther.getPath()+">>"+e);
        }
        @Override
        public void downloadComplete(String path) {
            FtpOtherDownload ftpOtherDownload = mWeakReference.get();
            if(ftpOtherDownload!=null){
                ftpOtherDownload.fileReceiveManage.onDownloadSuccess(FileTypeEnum.other, mLocalOther.getName(), StateType.success);
                FileUtils.scanFile(BaseApplication.getApp(),savePath);
                // With isSwitcher true, the file is still reported and scanned, but the entry
                // keeps its path and no record is written.
                if(!ftpOtherDownload.mTransmissionMessage.isSwitcher()){
                    mLocalOther.setPath(path);
                    // The suffix is compared case-sensitively. xls, xlsx, doc, docx, ppt and pptx
                    // are filed as word; dwg and pdf as pdf; zip and 7z as zip. Any other or empty
                    // suffix is filed as other, so a suffix returned as PDF does not match and is
                    // filed as other.
                    String suffixName = FileUtils.parseFormat(savePath);
                    if(!TextUtils.isEmpty(suffixName)){
                        if(suffixName.equals("xls") ||suffixName.equals("pptx") || suffixName.equals("ppt") || suffixName.equals("docx")
                                || suffixName.equals("doc") || suffixName.equals("xlsx")){
                            // The size is cast to int for addSwitchWord, and the stored path is
                            // savePath rather than the path the FTP client reported.
                            DBManage.getInstance().addSwitchWord(savePath, mLocalOther.getName(), (int)mLocalOther.getSize(),
                                    FileTypeEnum.word.name(), mLocalOther.getMimeType());
                        }else if(suffixName.equals("dwg") || suffixName.equals("pdf")){
                            DBManage.getInstance().addSwitchWord(savePath, mLocalOther.getName(), (int)mLocalOther.getSize(),
                                    FileTypeEnum.pdf.name(), mLocalOther.getMimeType());
                        }else if(suffixName.equals("zip") || suffixName.equals("7z")){
                            DBManage.getInstance().addSwitchWord(savePath, mLocalOther.getName(), (int)mLocalOther.getSize(),
                                    FileTypeEnum.zip.name(), mLocalOther.getMimeType());
                        }else{
                            DBManage.getInstance().addSwitchWord(savePath, mLocalOther.getName(), (int)mLocalOther.getSize(),
                                    FileTypeEnum.other.name(), mLocalOther.getMimeType());
                        }
                    }else{
                        DBManage.getInstance().addSwitchWord(savePath, mLocalOther.getName(), (int)mLocalOther.getSize(),
                                FileTypeEnum.other.name(), mLocalOther.getMimeType());
                    }
                }
            }
            Log.i("sockerMessage","ftp下载完成"+mLocalOther.getPath());
        }
    }
}
