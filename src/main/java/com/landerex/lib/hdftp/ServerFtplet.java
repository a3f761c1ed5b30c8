package com.landerex.lib.hdftp;

import android.os.Environment;
import android.util.Log;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The FTP server of this phone. It serves the external storage root to an anonymous user with write
 * permission: the receiving phone downloads the chosen files from it, and a computer on the same
 * network can manage the phone's files through it.
 */
public class ServerFtplet {

    private static final String TAG = "ServerFtplet";
    /**
     * Port of the server opened from the file management screen, which shows it in the address.
     */
    public static final int DEFAULT_PORT = 3335;
    /**
     * The anonymous user; AppHdFtpClientManage logs in with this name. An anonymous login takes any
     * password.
     */
    static final String USER_NAME = "anonymous";

    private static ServerFtplet mServerFtplet = null;

    private FtpServer mFtpServer = null;
    private int currentPort = 0;

    private ServerFtplet() {
    }

    public static synchronized ServerFtplet getInstance() {
        if (mServerFtplet == null) {
            mServerFtplet = new ServerFtplet();
        }
        return mServerFtplet;
    }

    /**
     * 开启FTP服务，端口为DEFAULT_PORT
     */
    public void startHd() {
        startHdFtp(DEFAULT_PORT);
    }

    /**
     * 开启FTP服务. A server already running is stopped first. If the port cannot be opened the
     * server stays closed, which isOpen() reports.
     *
     * @param port 端口号
     */
    public synchronized void startHdFtp(int port) {
        stopHdFtp();
        File rootDir = Environment.getExternalStorageDirectory();
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        FtpServerFactory serverFactory = new FtpServerFactory();

        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setPort(port);
        // No passive address is set, so the data connection is opened on the address the client
        // reached the control connection at, and PASV answers with that address (127.0.0.1 when
        // both ends run on one machine, the Wi-Fi address on a LAN). Passive ports are any free
        // port.
        DataConnectionConfigurationFactory dataFactory = new DataConnectionConfigurationFactory();
        listenerFactory.setDataConnectionConfiguration(dataFactory.createDataConnectionConfiguration());
        serverFactory.addListener("default", listenerFactory.createListener());

        ConnectionConfigFactory connectionConfigFactory = new ConnectionConfigFactory();
        connectionConfigFactory.setAnonymousLoginEnabled(true);
        serverFactory.setConnectionConfig(connectionConfigFactory.createConnectionConfig());

        try {
            UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
            BaseUser user = new BaseUser();
            user.setName(USER_NAME);
            user.setHomeDirectory(rootDir.getAbsolutePath());
            List<Authority> authorities = new ArrayList<>();
            authorities.add(new WritePermission());
            user.setAuthorities(authorities);
            userManager.save(user);
            serverFactory.setUserManager(userManager);

            FtpServer ftpServer = serverFactory.createServer();
            ftpServer.start();
            mFtpServer = ftpServer;
            currentPort = port;
            Log.i(TAG, "ftp服务已开启 port=" + port + " root=" + rootDir.getAbsolutePath());
        } catch (FtpException | RuntimeException e) {
            mFtpServer = null;
            Log.i(TAG, "ftp服务开启失败 port=" + port + " " + e);
        }
    }

    /**
     * 关闭FTP服务; does nothing when it is not running.
     */
    public synchronized void stopHdFtp() {
        if (mFtpServer != null) {
            if (!mFtpServer.isStopped()) {
                mFtpServer.stop();
            }
            mFtpServer = null;
            Log.i(TAG, "ftp服务已关闭");
        }
    }

    public synchronized boolean isOpen() {
        return mFtpServer != null && !mFtpServer.isStopped() && !mFtpServer.isSuspended();
    }

    /**
     * The port of the last server started, still returned after it is stopped; 0 before any start.
     */
    public synchronized int getCurrentPort() {
        return currentPort;
    }
}
