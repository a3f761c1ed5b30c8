/*
 * Downloads the word documents listed in a transmission message over FTP into a local words
 * directory, one entry at a time, and reports each step to FileReceiveManage. run, or startThread
 * on a new thread, calls startDownload, which walks the list by listIndex. A file that is already
 * saved is reported as a success at once; any other entry is handed to AppFtpClientManage with an
 * FTPDownloadListener. The listener reads totalMedia and listIndex from the downloader to report
 * progress, and on completion it records the file and may rewrite the entry's path. The loop stops
 * early when receiving is switched off, and onDownloadComplete is reported in every case,
 * including an empty or null list.
 */
package com.eldaren.fileexchange.download;

import android.util.Log;

import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.ftp.AppFtpClientManage;
import com.cydadex.library.utils.FileUtils;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.LocalWord;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.FileReceiveManage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

public class FtpWordDownload extends Thread
{
    /**
     * Size of the word list, set in startDownload; it stays 0 until then, and stays 0 for an empty
     * or null list.
     */
    private int totalMedia = 0;
    /**
     * Index of the next entry to process, also read by the listener callbacks; it is advanced
     * before each entry is reported, so in the skip path it equals the 1-based position of the
     * current entry, for example 1 of totalMedia for the first entry.
     */
    private int listIndex = 0;
    private TransmissionMessage mTransmissionMessage;
    private FileReceiveManage fileReceiveManage;

    public FtpWordDownload(TransmissionMessage mTransmissionMessage,
                           FileReceiveManage fileReceiveManage)
    {
        this.mTransmissionMessage = mTransmissionMessage;
        this.fileReceiveManage = fileReceiveManage;
    }

    /**
     * Returns 0 until startDownload has read a non-empty list.
     */
    public int getTotalMedia()
    {
        return totalMedia;
    }

    /**
     * Runs the whole list on this thread; startThread reaches here through Thread.start.
     */
    @Override
    public void run()
    {
        startDownload();
    }

    /**
     * Handles entries in list order; if called directly instead of through startThread, it runs on
     * the caller's thread.
     */
    public void startDownload()
    {
        /***********************获取全部word***********************************/
        List<LocalWord> list = mTransmissionMessage.getmSelectWordLists();
        if (list != null && list.size() > 0)
        {
            totalMedia = list.size();
            // Same as listIndex < list.size(); each pass advances listIndex by exactly one,
            // whether the entry is skipped, handed to FTP or throws.
            while (listIndex <= list.size() - 1)
            {
                int currentIndex = listIndex;
                try
                {
                    // Checked before every entry on the shared singleton; when receiving stops,
                    // the loop breaks but onDownloadComplete below is still reported.
                    if (FileReceiveManage.getInstance().isReceiveing())
                    {
                        LocalWord mLocalWord = list.get(listIndex);
                        // Example: with a path of /storage/x/docs/a.doc and a root folder of
                        // /storage/x, the server path becomes /docs/a.doc; a path that does not
                        // contain the root folder is sent unchanged.
                        String path = mLocalWord.getPath();
                        // Strips the sender's root folder, so the rest of the path is what is
                        // requested from the FTP server. The root folder is matched literally.
                        path = path.replaceFirst(
                                Pattern.quote(mTransmissionMessage.getSdRootFolder()), "");
                        File oldFile = new File(mLocalWord.getPath());

                        // Only the file name is kept, so every file lands directly in the words
                        // system directory, and entries that share a file name map to the same
                        // local file.
                        File newSaveFile = new File(FileUtils.getSystemDir
                                ("words"), oldFile.getName());

                        File saveFolder = new File(
                                newSaveFile.getParent());

                        if (saveFolder.exists() == false)
                        {
                            saveFolder.mkdirs();
                        }
                        // Advanced before reporting or downloading, so the start callbacks see
                        // this entry's 1-based position.
                        listIndex += 1;
                        // A file of more than 10 bytes counts as already received and is not
                        // fetched again; a 5-byte leftover, for example, is downloaded anew and
                        // overwritten at the same path.
                        if (newSaveFile.exists()
                                && newSaveFile.length() > 10)
                        {
                            //文件已存在，直接报告下载成功
                            fileReceiveManage.addDownloadInfo(FileTypeEnum
                                    .word, mLocalWord.getName());
                            fileReceiveManage.onMediaDownloadStart
                                    (FileTypeEnum.word,
                                            totalMedia, listIndex);
                            fileReceiveManage.onDownloadSuccess(FileTypeEnum
                                    .word, mLocalWord.getName(), StateType
                                    .success);
                            // When isSwitcher is false, the entry is pointed at the local copy;
                            // otherwise its path is left as sent.
                            if (!mTransmissionMessage.isSwitcher())
                            {
                                mLocalWord.setPath(newSaveFile.getPath());
                            }
                        } else
                        {
                            // The listener reports start, failure and completion for this entry,
                            // and the loop moves to the next entry as soon as downloadFile
                            // returns.
                            AppFtpClientManage.getInstance().downloadFile(
                                    path, newSaveFile.getPath(),
                                    new FTPDownloadListener(mLocalWord, this,
                                            newSaveFile.getPath()));
                        }
                    } else
                    {
                        break;
                    }
                } catch (Exception e)
                {
                    // The entry that threw is skipped so the loop moves on to the next one.
                    listIndex = currentIndex + 1;
                    Log.e("sockerMessage", "ftp下载出错", e);
                }
            }

            // Reached after the last entry, or after the break when receiving stops.
            fileReceiveManage.onDownloadComplete(FileTypeEnum.word);
            Log.i("sockerMessage", "所有图片下载完成");
        } else
        {
            // An empty or null list is reported complete at once.
            fileReceiveManage.onDownloadComplete(FileTypeEnum.word);

        }
    }

    /**
     * Starts a new thread that runs startDownload; like any Thread, it can be started only once.
     */
    public void startThread()
    {
        start();
    }


    /**
     * Forwards FTP callbacks for one entry to the downloader's FileReceiveManage. The downloader
     * is held through a WeakReference, so if it has been collected the callbacks only log.
     */
    private static class FTPDownloadListener implements AppFtpClientManage
            .OnFtpDownloadListener
    {

        private LocalWord mLocalWord;
        private WeakReference<FtpWordDownload> mWeakReference = null;
        private String savePath;

        public FTPDownloadListener(LocalWord mLocalWord, FtpWordDownload
                downloadThread, String savePath)
        {
            this.mLocalWord = mLocalWord;
            this.savePath = savePath;
            this.mWeakReference = new WeakReference<FtpWordDownload>
                    (downloadThread);
        }

        /**
         * Registers the entry and reports its position, using the downloader's totalMedia and
         * listIndex as they stand when the callback runs.
         */
        @Override
        public void startDownload()
        {
            System.out.println("");
            FtpWordDownload downloadThread = mWeakReference.get();
            if (downloadThread != null)
            {
                downloadThread.fileReceiveManage.addDownloadInfo
                        (FileTypeEnum.word, mLocalWord.getName());
                downloadThread.fileReceiveManage.onMediaDownloadStart
                        (FileTypeEnum.word, downloadThread.totalMedia,
                                downloadThread.listIndex);
            }
            Log.i("sockerMessage", "ftp下载开始" + mLocalWord.getPath());
        }

        /**
         * A failure is reported through onDownloadSuccess with StateType.fail, and the entry's
         * path is left unchanged.
         */
        @Override
        public void downloadFail(Exception fail)
        {
            FtpWordDownload downloadThread = mWeakReference.get();
            if (downloadThread != null)
            {
                downloadThread.fileReceiveManage.onDownloadSuccess
                        (FileTypeEnum.word, mLocalWord.getName(), StateType
                                .fail);
            }
            Log.i("sockerMessage", "ftp下载出错" + mLocalWord.getPath() + ">>" + fail);
        }

        /**
         * Reports success and asks FileUtils to scan the saved file. When isSwitcher is false, it
         * also points the entry at downPath and stores it through DBManage under savePath.
         */
        @Override
        public void downloadComplete(String downPath)
        {
            FtpWordDownload downloadThread = mWeakReference.get();
            if (downloadThread != null)
            {
                downloadThread.fileReceiveManage.onDownloadSuccess
                        (FileTypeEnum.word, mLocalWord.getName(),
                                StateType.success);
                FileUtils.scanFile(BaseApplication.getApp(), savePath);
                if (!downloadThread.mTransmissionMessage.isSwitcher())
                {
                    mLocalWord.setPath(downPath);
                    DBManage.getInstance().addSwitchWord(savePath,
                            mLocalWord.getName(), mLocalWord.getSize(),
                            FileTypeEnum.word.name(), mLocalWord.getMimeType());
                }
            }
            Log.i("sockerMessage", "ftp下载完成" + mLocalWord.getPath());
        }

        /**
         * Progress updates are ignored.
         */
        @Override
        public void downloadProgress(long progress)
        {

        }
    }
}
