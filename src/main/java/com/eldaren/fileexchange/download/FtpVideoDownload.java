/*
 * Downloads the video entries selected in a TransmissionMessage over FTP into the local video
 * directory, one entry at a time, usually on its own thread through startThread. startDownload
 * walks the list with listIndex, strips the SD root folder to get each remote path, and renames
 * files that start with VID. It then either reports a complete local copy as received or hands the
 * entry to AppFtpClientManage with an FTPDownloadListener. The listener reaches back through a
 * weak reference to report start, progress, failure and completion, and stores the finished video
 * with addSwitchVideo.
 */
package com.eldaren.fileexchange.download;

import android.text.TextUtils;
import android.util.Log;

import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.ftp.AppFtpClientManage;
import com.cydadex.library.utils.FileUtils;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.FileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

public class FtpVideoDownload extends Thread {
    private TransmissionMessage mTransmissionMessage;
    private FileReceiveManage fileReceiveManage;

    /**
     * Next entry to process; nothing resets it, so a second startDownload call on the same
     * instance only reports completion.
     */
    private int listIndex = 0;
    private int totalMedia = 0;
    public FtpVideoDownload(TransmissionMessage mTransmissionMessage, FileReceiveManage fileReceiveManage) {
        this.mTransmissionMessage = mTransmissionMessage;
        this.fileReceiveManage = fileReceiveManage;
    }



    @Override
    public void run() {
        startDownload();
    }

    public void startThread(){
        start();
    }
    public void startDownload() {
        List<LocalVideo> listLocalVideo = mTransmissionMessage.getmSelectVideoLists();
        if(listLocalVideo==null || listLocalVideo.size()<=0){
            fileReceiveManage.onDownloadComplete(FileTypeEnum.video);
            return;
        }

        totalMedia = listLocalVideo.size();

        while(listIndex<=listLocalVideo.size()-1){
            // Kept so the catch block can step past this entry even when the exception came before
            // listIndex was advanced.
            int currentIndex = listIndex;
            try {
                // Checked before each entry; stopping reception ends the loop, and completion is
                // still reported after it.
                if (!FileReceiveManage.getInstance().isReceiveing()){
                    break;
                }
                LocalVideo mLocalVideo = listLocalVideo.get(listIndex);
                String fileFtpPath= mLocalVideo.getPath();
                // The root folder is matched literally and only its first occurrence is
                // stripped.
                String remotePath = fileFtpPath.replaceFirst(Pattern.quote(mTransmissionMessage.getSdRootFolder()), "");
                File f1 = new File(fileFtpPath);
                String fileName = f1.getName();
                // Names starting with VID in any case get an S prefix: VID_001.mp4 becomes
                // SVID_001.mp4, and vid.mp4 becomes Svid.mp4.
                if(!TextUtils.isEmpty(fileName) && fileName.toUpperCase().startsWith("VID")){
                    fileName = "S"+fileName;
                }
                File f2 = new File(FileUtils.getSystemDir(FileTypeEnum.video.name()), fileName);
                String folderName = f2.getParent();
                File folder = new File(folderName);
                if(!folder.exists()){
                    folder.mkdirs();
                }

                // Advanced before the skip check and the FTP call, so listIndex is now this
                // entry's one-based position.
                listIndex +=1;
                //文件已存在，跳过下载
                if(f2.exists() && f2.length()>=mLocalVideo.getSize()){
                    //设置当前下载的文件
                    fileReceiveManage.addDownloadInfo(FileTypeEnum.video,mLocalVideo.getDisplayName());
                    //开始下载
                    fileReceiveManage.onMediaDownloadStart(FileTypeEnum.video,totalMedia,listIndex);
                    // A local copy counts as received only when its length reaches the entry's
                    // size: with size 5000, a 4999-byte file is fetched again, while an entry with
                    // size 0 or less accepts any existing file.
                    fileReceiveManage.onDownloadSuccess(FileTypeEnum.video, mLocalVideo.getDisplayName(), StateType.success);
                    // Only when isSwitcher is false is the entry repointed at the local file and
                    // stored through addSwitchVideo.
                    if(!mTransmissionMessage.isSwitcher()){
                        mLocalVideo.setPath(f2.getPath());
                        DBManage.getInstance().addSwitchVideo(mLocalVideo);
                    }
                    continue;
                }
                AppFtpClientManage.getInstance().downloadFile(remotePath, f2.getPath(), new FTPDownloadListener(mLocalVideo,this,f2.getPath()));
            }catch (Exception e){
                //出错后跳过当前文件
                listIndex = currentIndex + 1;
                Log.e("sockerMessage","ftp视频下载出错",e);
            }

        }
        fileReceiveManage.onDownloadComplete(FileTypeEnum.video);

        Log.i("sockerMessage","所有视频下载完成");
    }

    private static class FTPDownloadListener implements AppFtpClientManage.OnFtpDownloadListener{
        private WeakReference<FtpVideoDownload> mWeakReference = null;
        private LocalVideo mLocalVideo;
        private String savePath;

        public FTPDownloadListener(LocalVideo mLocalVideo, FtpVideoDownload ftpVideoDownload, String savePath){
            this.mLocalVideo = mLocalVideo;
            this.savePath = savePath;
            mWeakReference = new WeakReference<>(ftpVideoDownload);
        }

        @Override public void startDownload() {

            FtpVideoDownload ftpVideoDownload = mWeakReference.get();
            if(ftpVideoDownload!=null){
                ftpVideoDownload.fileReceiveManage.addDownloadInfo(FileTypeEnum.video,mLocalVideo.getDisplayName());
                ftpVideoDownload.fileReceiveManage.onMediaDownloadStart(FileTypeEnum.video,ftpVideoDownload.totalMedia,ftpVideoDownload.listIndex);
            }
            System.out.println("");
            Log.i("sockerMessage","ftp视频下载开始"+mLocalVideo.getPath());
        }
        @Override public void downloadProgress(long l) {
            FtpVideoDownload ftpVideoDownload = mWeakReference.get();
            if(ftpVideoDownload!=null){
                // Forwards the value l from the FTP client together with the entry's size as the
                // total.
                ftpVideoDownload.fileReceiveManage.onDownloadProgress(FileTypeEnum.video,mLocalVideo.getDisplayName(),mLocalVideo.getSize(),l);
            }
        }
        @Override public void downloadFail(Exception e) {
            FtpVideoDownload ftpVideoDownload = mWeakReference.get();
            if(ftpVideoDownload!=null){
                // Failure is reported through onDownloadSuccess with StateType.fail, and nothing
                // is stored.
                ftpVideoDownload.fileReceiveManage.onDownloadSuccess(FileTypeEnum.video, mLocalVideo.getDisplayName(), StateType.fail);
            }

            Log.i("sockerMessage","ftp视频下载出错"+mLocalVideo.getPath());
        }
        @Override
        public void downloadComplete(String path) {
            FtpVideoDownload ftpVideoDownload = mWeakReference.get();
            if(ftpVideoDownload!=null){
                ftpVideoDownload.fileReceiveManage.onDownloadSuccess(FileTypeEnum.video, mLocalVideo.getDisplayName(), StateType.success);
                // The scan uses savePath, while the entry's path becomes the one the FTP client
                // reports; the video is stored whatever isSwitcher is.
                FileUtils.scanFile(BaseApplication.getApp(),savePath);
                mLocalVideo.setPath(path);
                DBManage.getInstance().addSwitchVideo(mLocalVideo);
            }

            Log.i("sockerMessage","ftp视频下载完成"+mLocalVideo.getPath());
        }
    }
}
