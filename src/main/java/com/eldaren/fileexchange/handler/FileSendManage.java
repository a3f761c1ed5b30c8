/*
 * Sending side: owns the local FTP server through ServerFtplet and builds the JSON
 * TransmissionMessage that tells the receiver where the server is and which files are selected.
 * fileSwitchType chooses the resource manager that supplies the lists, matching the category
 * chains the receiver follows. sendData opens the server if needed and sends without naming a
 * client, while sendExData reuses the current port for one client and does not open the server. An
 * empty JSON string means there is no selection map, and neither sender transmits it.
 */
package com.eldaren.fileexchange.handler;

import android.os.Environment;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydadex.library.ftp.ServerFtplet;
import com.cydadex.library.utils.AndroidDevices;
import com.cydadex.library.utils.StringUtils;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.resourse.ResourseWordManage;
import com.eldaren.fileexchange.wifi.socket.ConnectionManage;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClient;
import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;

import java.util.Map;

public class FileSendManage {

    private static FileSendManage mFileSendManage;
    /**
     * The process-wide ServerFtplet instance; openFtp and closeFtp check isOpen first, so repeated
     * calls do not restart or stop it twice.
     */
    private ServerFtplet ftp = null;
    /**
     * Defaults to 0. Values 0, 1, 3, 4 and 5 fill lists; any other value sends only the address
     * fields.
     */
    private int fileSwitchType = 0;

    public int getFileSwitchType() {
        return fileSwitchType;
    }

    public void setFileSwitchType(int fileSwitchType) {
        this.fileSwitchType = fileSwitchType;
    }

    public static FileSendManage getInstance() {
        if (mFileSendManage == null) {
            mFileSendManage = new FileSendManage();
        }
        return mFileSendManage;
    }

    private FileSendManage() {
        ftp = ServerFtplet.getInstance();
    }

    public void openFtp(int port) {
        if (!ftp.isOpen()) {
            ftp.start(port);
        }
    }

    public void closeFtp() {
        if (ftp.isOpen()) {
            ftp.stop();
        }
    }

    /**
     * Sends with switcher false and whatever port getCurrentPort reports, without starting the
     * server.
     */
    public void sendExData(IClient client) {
        String jsonStr = sendData(ServerFtplet.getInstance().getCurrentPort(), false);
        if (!TextUtils.isEmpty(jsonStr)) {
            ConnectionManage.getInstance().sendToMessageClient(client, jsonStr);
        }
    }

    /**
     * Picks a new random port (or reuses the running server's port) with switcher true and sends through sendToMessageClient without
     * naming a client.
     */
    public void sendData() {
        int port = ftp.isOpen() ? ftp.getCurrentPort() : StringUtils.getRandomPortNum();
        // If the server is already open, openFtp does nothing and the reused port stays valid.
        openFtp(port);
        String jsonStr = sendData(port, true);
        if (!TextUtils.isEmpty(jsonStr)) {
            ConnectionManage.getInstance().sendToMessageClient(jsonStr);
        }
    }

    /**
     * Returns the serialized message, or an empty string when ResourseManage has no selection map.
     * That map is checked for every type, not just type 5.
     */
    private String sendData(int port, boolean switcher) {
        Map<Integer, Boolean> selectMap = ResourseManage.getInstance().getSelectMap();
        if (selectMap != null) {
            TransmissionMessage mTransmissionMessage = new TransmissionMessage();
            mTransmissionMessage.setSwitcher(switcher);
            mTransmissionMessage.setFileSwitchType(fileSwitchType);
            mTransmissionMessage.setType(MessageType.start_send.getValue());
            mTransmissionMessage.setSdRootFolder(Environment.getExternalStorageDirectory().getPath());
            String des = "ftp://" + AndroidDevices.getLocalIpAddress() + ":" + port;
            mTransmissionMessage.setFtpAddress(des);
            mTransmissionMessage.setFtpServiceHost(AndroidDevices.getLocalIpAddress());
            mTransmissionMessage.setFtpPort(port);
            // Type 0 sends app lists, and types 1 and 4 send other lists, matching the last link
            // of the receiver's chain for the same type.
            if (fileSwitchType == 0) {
                mTransmissionMessage.setmSelectImageLists(ResourseManage.getInstance().getSelectImageLists());
                mTransmissionMessage.setmSelectVideoLists(ResourseManage.getInstance().getSelectVideoLists());
                mTransmissionMessage.setmSelectMusicLists(ResourseManage.getInstance().getSelectMusicLists());
                mTransmissionMessage.setmSelectAppLists(ResourseManage.getInstance().getSelectAppLists());
            } else if (fileSwitchType == 3) {
                mTransmissionMessage.setmSelectWordLists(ResourseWordManage.getInstance().getSelectWordLists());
                mTransmissionMessage.setmSelectPdfLists(ResourseWordManage.getInstance().getSelectPdfLists());
                mTransmissionMessage.setmSelectZipLists(ResourseWordManage.getInstance().getSelectZipLists());
            } else if (fileSwitchType == 4) {
                mTransmissionMessage.setmSelectImageLists(ResourseCustomManage.getInstance().getSelectImageLists());
                mTransmissionMessage.setmSelectMusicLists(ResourseCustomManage.getInstance().getSelectMusicLists());
                mTransmissionMessage.setmSelectVideoLists(ResourseCustomManage.getInstance().getSelectVideoLists());
                mTransmissionMessage.setmSelectOtherLists(ResourseCustomManage.getInstance().getSelectOtherLists());
            } else if (fileSwitchType == 1) {
                mTransmissionMessage.setmSelectImageLists(ResourseWeiXinManage.getInstance().getSelectImageLists());
                mTransmissionMessage.setmSelectMusicLists(ResourseWeiXinManage.getInstance().getSelectMusicLists());
                mTransmissionMessage.setmSelectVideoLists(ResourseWeiXinManage.getInstance().getSelectVideoLists());
                mTransmissionMessage.setmSelectOtherLists(ResourseWeiXinManage.getInstance().getSelectOtherLists());
            } else if (fileSwitchType == 5) {
                // Walks the keys 0 to size minus 1 in order. Example: {0: true, 1: false, 2: true}
                // sets only the image and music lists; keys above 5 select nothing.
                for (int i = 0; i < selectMap.size(); i++) {
                    if (selectMap.get(Integer.valueOf(i))) {
                        if (i == 0) {
                            mTransmissionMessage.setmSelectImageLists(ResourseManage.getInstance().getSelectImageLists());
                        } else if (i == 1) {
                            mTransmissionMessage.setmSelectVideoLists(ResourseManage.getInstance().getSelectVideoLists());
                        } else if (i == 2) {
                            mTransmissionMessage.setmSelectMusicLists(ResourseManage.getInstance().getSelectMusicLists());
                        } else if (i == 3) {
                            mTransmissionMessage.setmContactRecords(ResourseManage.getInstance().getContactRecord());
                        } else if (i == 4) {
                            mTransmissionMessage.setmSmsHistories(ResourseManage.getInstance().getSmsList());
                        } else if (i == 5) {
                            mTransmissionMessage.setmCallHistory(ResourseManage.getInstance().getCallList());
                        }
                    }
                }
            }

            // Fields named icon or mApplicationInfo are left out of the JSON in every serialized
            // class, while shouldSkipClass keeps all types.
            Gson gson = new GsonBuilder()
                    .addSerializationExclusionStrategy(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            return f.getName().equals("icon") || f.getName().equals("mApplicationInfo");
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .create();
            // A new Gson is built on each call and serializes the whole message, including lists
            // that stayed unset for this type.
            return gson.toJson(mTransmissionMessage);
        }
        return "";
    }

}
