/*
 * Downloads the music entries selected in a TransmissionMessage over FTP into the local music
 * directory, one entry at a time, usually on its own thread through startThread. startDownload
 * walks the list with listIndex and strips the SD root folder from each path to get the remote
 * path. It then either reports an existing local copy as received or hands the entry to
 * AppFtpClientManage with an FTPDownloadListener. The listener reaches back through a weak
 * reference to the shared fileReceiveManage, totalMedia and listIndex to report start, failure and
 * completion, and stores the saved song in DBManage.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.ftp.AppFtpClientManage;
import com.cydadex.library.utils.FileUtils;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.FileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

public class FtpMusicDownload extends Thread {
    private TransmissionMessage mTransmissionMessage;
    private FileReceiveManage fileReceiveManage;
    /**
     * Next entry to process; nothing resets it, so a second startDownload call on the same
     * instance finds the loop finished and only reports completion.
     */
    private int listIndex = 0;
    private int totalMedia = 0;

    public FtpMusicDownload(TransmissionMessage mTransmissionMessage, FileReceiveManage fileReceiveManage) {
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
        List<LocalMusic> listLocalMusic = mTransmissionMessage.getmSelectMusicLists();
        // A null or empty selection still reports completion, so the receiver is not left waiting
        // for the music type.
        if(listLocalMusic==null || listLocalMusic.size()<=0){
            fileReceiveManage.onDownloadComplete(FileTypeEnum.music);
            return;
        }
        totalMedia = listLocalMusic.size();
        while(listIndex<=listLocalMusic.size()-1){
            // Kept so the catch block can step past this entry even when the exception came before
            // listIndex was advanced.
            int current = listIndex;
            try {
                // Checked before each entry; stopping reception ends the loop, and completion is
                // still reported after it.
                if (!FileReceiveManage.getInstance().isReceiveing()){
                    break;
                }
                LocalMusic mLocalMusic = listLocalMusic.get(listIndex);
                String fileFtpPath= mLocalMusic.getPath();
                // The root folder is matched literally and only its first occurrence is
                // stripped, leaving the path as seen from the FTP side.
                String remotePath = fileFtpPath.replaceFirst(Pattern.quote(mTransmissionMessage.getSdRootFolder()), "");
                // Only the file name is kept, so entries from different source folders land flat
                // in one music directory, and two entries with the same name map to one local
                // file.
                File f1 = new File(fileFtpPath);
                String fileName = f1.getName();
                File f2 = new File(FileUtils.getSystemDir(FileTypeEnum.music.name()), fileName);

                String folderName = f2.getParent();
                File folder = new File(folderName);
                if(!folder.exists()){
                    folder.mkdirs();
                }
                // Advanced before the skip check and the FTP call, so listIndex is now the
                // one-based position of this entry: with 5 songs, the third reports 3 of 5.
                listIndex += 1;
                //文件已存在，跳过下载
                if(f2.exists() && f2.length()>10L){
                    //设置当前下载的文件
                    fileReceiveManage.addDownloadInfo(FileTypeEnum.music,mLocalMusic.getSong());
                    //开始下载
                    fileReceiveManage.onMediaDownloadStart(FileTypeEnum.music,totalMedia,listIndex);
                    // With a local copy over 10 bytes already present, the entry is reported as
                    // received without contacting the server; a copy of 10 bytes or fewer is
                    // fetched again.
                    fileReceiveManage.onDownloadSuccess(FileTypeEnum.music, mLocalMusic.getSong(), StateType.success);
                    // Only when isSwitcher is false is the entry repointed at the local file and
                    // stored through addSwitchMusic.
                    if(!mTransmissionMessage.isSwitcher()){
                        mLocalMusic.setPath(f2.getPath());
                        DBManage.getInstance().addSwitchMusic(mLocalMusic);
                    }
                    continue;
                }
                AppFtpClientManage.getInstance().downloadFile(remotePath, f2.getPath(), new FTPDownloadListener(mLocalMusic,this,f2.getPath()));

            }catch (Exception e){
                //出错后跳过当前文件
                listIndex = current + 1;
                // The index is set past the failing entry, so the loop moves on to the next one.
                Log.e("sockerMessage","ftp音乐下载出错", e);
            }
        }

        fileReceiveManage.onDownloadComplete(FileTypeEnum.music);
        Log.i("sockerMessage","所有音乐下载完成");
    }

    private static class FTPDownloadListener implements AppFtpClientManage.OnFtpDownloadListener{
        private WeakReference<FtpMusicDownload> mWeakReference = null;
        private LocalMusic mLocalMusic;
        private String savePath;

        public FTPDownloadListener(LocalMusic mLocalMusic, FtpMusicDownload ftpMusicDownload,String savePath){
            this.mLocalMusic = mLocalMusic;
            this.savePath = savePath;
            mWeakReference = new WeakReference<>(ftpMusicDownload);
        }

        @Override public void startDownload() {
            FtpMusicDownload ftpMusicDownload = mWeakReference.get();
            if(ftpMusicDownload!=null){
                ftpMusicDownload.fileReceiveManage.addDownloadInfo(FileTypeEnum.music,mLocalMusic.getSong());
                // Reads the outer listIndex as it stands when this callback runs; because it was
                // advanced before downloadFile, a callback made during that call gets this entry's
                // one-based position.
                ftpMusicDownload.fileReceiveManage.onMediaDownloadStart(FileTypeEnum.music,ftpMusicDownload.totalMedia,ftpMusicDownload.listIndex);
            }

            System.out.println("");
            Log.i("sockerMessage","ftp音乐下载开始"+mLocalMusic.getPath());
        }
        @Override public void downloadProgress(long l) {

        }
        @Override public void downloadFail(Exception e) {
            FtpMusicDownload ftpMusicDownload = mWeakReference.get();
            if(ftpMusicDownload!=null){
                // Failure is reported through onDownloadSuccess with StateType.fail, and nothing
                // is stored in DBManage.
                ftpMusicDownload.fileReceiveManage.onDownloadSuccess(FileTypeEnum.music, mLocalMusic.getSong(), StateType.fail);
            }
            Log.i("sockerMessage","ftp音乐下载出错"+mLocalMusic.getPath());
        }
        @Override
        public void downloadComplete(String path) {
            FtpMusicDownload ftpMusicDownload = mWeakReference.get();
            if(ftpMusicDownload!=null){
                ftpMusicDownload.fileReceiveManage.onDownloadSuccess(FileTypeEnum.music, mLocalMusic.getSong(), StateType.success);
                // The media scan uses savePath, the target chosen in startDownload, while the
                // entry's path becomes the one the FTP client reports; the song is stored whatever
                // isSwitcher is.
                FileUtils.scanFile(BaseApplication.getApp(),savePath);
                mLocalMusic.setPath(path);
                //保存后备数据
                DBManage.getInstance().addSwitchMusic(mLocalMusic);
            }
            Log.i("sockerMessage","ftp音乐下载完成"+mLocalMusic.getPath());
        }
    }
}
