package com.landerex.lib.hdftp;

import android.util.Log;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The FTP client of the receiving phone: it logs in to the sending phone's ServerFtplet and
 * downloads the files named in the transfer message, one at a time.
 */
public class AppHdFtpClientManage {

    private static final String TAG = "AppHdFtpClientManage";
    private static final String USER_PASSWORD = "anonymous@";
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int BUFFER_SIZE = 64 * 1024;

    private static AppHdFtpClientManage mAppHdFtpClientManage = null;

    private volatile FTPClient mFtpClient = null;
    /**
     * Set by stopDownload, cleared when the next download starts.
     */
    private volatile boolean isStop = false;
    /**
     * The data stream of the transfer running now, closed by stopDownload to end a blocked read.
     */
    private volatile InputStream mDownloadStream = null;

    private AppHdFtpClientManage() {
    }

    public static synchronized AppHdFtpClientManage getInstance() {
        if (mAppHdFtpClientManage == null) {
            mAppHdFtpClientManage = new AppHdFtpClientManage();
        }
        return mAppHdFtpClientManage;
    }

    /**
     * 连接FTP服务器并登录. Blocks on the network, so call it off the main thread. Any earlier
     * connection is closed first; a transfer in progress is finished before that happens.
     *
     * @return true when connected and logged in
     */
    public synchronized boolean connectionFtp(String host, int port) {
        closeClient(mFtpClient);
        mFtpClient = null;
        FTPClient ftpClient = new FTPClient();
        // ServerFtplet reads commands as UTF-8, so file names in other scripts arrive intact.
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.setConnectTimeout(CONNECT_TIMEOUT);
        try {
            ftpClient.connect(host, port);
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                Log.i(TAG, "ftp连接被拒绝 " + ftpClient.getReplyString());
                closeClient(ftpClient);
                return false;
            }
            if (!ftpClient.login(ServerFtplet.USER_NAME, USER_PASSWORD)) {
                Log.i(TAG, "ftp登录失败 " + ftpClient.getReplyString());
                closeClient(ftpClient);
                return false;
            }
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();
            mFtpClient = ftpClient;
            return true;
        } catch (IOException e) {
            Log.i(TAG, "ftp连接失败 " + host + ":" + port + " " + e);
            closeClient(ftpClient);
            return false;
        }
    }

    /**
     * 下载文件. Runs on the calling thread and returns when the file is done; the listener is
     * called on this thread too: startHdDownload first, then downloadHdProgress as bytes arrive,
     * and last either downloadHdComplete with localPath or downloadHdFail. A failed or stopped
     * download leaves no partial file behind.
     *
     * @param remotePath path on the server, relative to its root
     * @param localPath  file to write
     */
    public synchronized void downloadHdFile(String remotePath, String localPath, OnHdFtpDownloadListener listener) {
        isStop = false;
        listener.startHdDownload();
        FTPClient ftpClient = mFtpClient;
        if (ftpClient == null || !ftpClient.isConnected()) {
            listener.downloadHdFail(new IOException("ftp not connected"));
            return;
        }
        File localFile = new File(localPath);
        InputStream input = null;
        OutputStream output = null;
        boolean isComplete = false;
        Exception failure = null;
        try {
            input = ftpClient.retrieveFileStream(remotePath);
            if (input == null) {
                throw new IOException("ftp retrieve failed: " + ftpClient.getReplyString());
            }
            mDownloadStream = input;
            output = new FileOutputStream(localFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            long currentSize = 0;
            int len;
            while (!isStop && (len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
                currentSize += len;
                listener.downloadHdProgress(currentSize);
            }
            output.close();
            output = null;
            input.close();
            input = null;
            mDownloadStream = null;
            // Reads the server's end-of-transfer reply, which must follow every retrieve.
            boolean isTransferOk = ftpClient.completePendingCommand();
            if (isStop) {
                throw new IOException("download stopped");
            }
            if (!isTransferOk) {
                throw new IOException("ftp transfer failed: " + ftpClient.getReplyString());
            }
            isComplete = true;
        } catch (Exception e) {
            failure = isStop ? new IOException("download stopped", e) : e;
        } finally {
            mDownloadStream = null;
            closeQuietly(output);
            if (input != null) {
                closeQuietly(input);
                try {
                    ftpClient.completePendingCommand();
                } catch (IOException ignored) {
                }
            }
        }
        if (isComplete) {
            listener.downloadHdComplete(localPath);
        } else {
            localFile.delete();
            Log.i(TAG, "ftp下载失败 " + remotePath + " " + failure);
            listener.downloadHdFail(failure);
        }
    }

    /**
     * 停止下载. The file being transferred ends with downloadHdFail; callers stop starting new
     * ones themselves. Safe to call from any thread.
     */
    public void stopDownload() {
        isStop = true;
        InputStream input = mDownloadStream;
        if (input != null) {
            closeQuietly(input);
        }
    }

    /**
     * 断开FTP连接. Logout and disconnect run on their own thread, so this may be called from the
     * main thread.
     */
    public void disconnectFtp() {
        stopDownload();
        final FTPClient ftpClient = mFtpClient;
        mFtpClient = null;
        if (ftpClient != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    closeClient(ftpClient);
                }
            }).start();
        }
    }

    private static void closeClient(FTPClient ftpClient) {
        if (ftpClient != null && ftpClient.isConnected()) {
            try {
                ftpClient.logout();
            } catch (IOException ignored) {
            }
            try {
                ftpClient.disconnect();
            } catch (IOException ignored) {
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Progress of one download.
     */
    public interface OnHdFtpDownloadListener {
        void startHdDownload();

        /**
         * @param currentSize bytes received so far
         */
        void downloadHdProgress(long currentSize);

        void downloadHdFail(Exception e);

        /**
         * @param localPath the file written
         */
        void downloadHdComplete(String localPath);
    }
}
