/*
 * Client side of the length-framed TCP link: hdconnection builds a fresh SocketClient for a given
 * address, installs a reader that takes a 4-byte big-endian length header before each packet,
 * registers callbacks and connects. Connection results go out to the listeners held by the owning
 * HdConnectionManage. Each incoming non-heartbeat packet is decoded as UTF-8 JSON into an
 * HdTransmissionMessage; a start_send message opens an FTP connection on a background thread and
 * starts file receiving, and a stop message halts receiving. isConnection and autoCloseConnection,
 * changed by the callbacks and by hddisconnect, decide whether a disconnect is reported as a
 * failure.
 */
package com.eldaren.fileexchange.wifi.socket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;
import com.eldaren.fileexchange.wifi.interfaces.OnConnectionListener;
import com.eldaren.fileexchange.wifi.msg.MsgData;

import java.nio.charset.Charset;

class HdClientHandler {

    /**
     * Replaced on each hdconnection; sendMessage uses whichever client was built last.
     */
    private SocketClient localSocketClient;
    private HdConnectionManage mSocketManage;
    /**
     * Set true once onConnected fires and cleared by hddisconnect; it guards both disconnect
     * calls.
     */
    private boolean isConnection = false;
    /**
     * True means a later disconnect is expected and must not be reported as a connection failure;
     * false while a new connection attempt is still pending.
     */
    private boolean autoCloseConnection = false;

    HdClientHandler(HdConnectionManage socketManage) {
        mSocketManage = socketManage;
    }

    /**
     * Tears down any live connection, then configures and starts a new one; connect is called last
     * so every delegate is in place before events can arrive.
     */
    void hdconnection(final String ip, final int port, final Context context) {
        //断开连接
        if (isConnection && localSocketClient != null) {
            localSocketClient.disconnect();
        }
        // Cleared so that if this attempt drops before onConnected, onDisconnected reports it as a
        // failure.
        autoCloseConnection = false;
        localSocketClient = null;

        //进行连接
        localSocketClient = new SocketClient();

        localSocketClient.getAddress().setRemoteIP(ip);
        // The library takes the port as a string, so the int is concatenated onto an empty string.
        localSocketClient.getAddress().setRemotePort("" + port);

        // Framing must match MsgData.parse on the sending side: a 4-byte length header followed by
        // that many body bytes.
        localSocketClient.getSocketPacketHelper()
                .setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadByLength);
        localSocketClient.getSocketPacketHelper()
                .setReceivePacketLengthDataLength(4);
        localSocketClient.getSocketPacketHelper()
                .setReceivePacketDataLengthConvertor(new SocketPacketHelper.ReceivePacketDataLengthConvertor(){

                    // 4字节大端长度头
                    @Override
                    public int obtainReceivePacketDataLength(SocketPacketHelper socketPacketHelper, byte[] receivePacketLengthData) {

                        // Rebuilds the length from the header, first byte most significant;
                        // masking with 0xFF stops negative bytes from sign-extending. For example,
                        // header bytes 0, 0, 1, 2 give 1*256 + 2 = 258.
                        return    (receivePacketLengthData[3] & 0xFF) +
                                ((receivePacketLengthData[2] & 0XFF) << 8) +
                                ((receivePacketLengthData[1] & 0xFF) << 16) +
                                ((receivePacketLengthData[0] & 0XFF) << 24);
                    }
                });

        localSocketClient.registerSocketClientDelegate(new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                Log.d("onConnected", "SocketClient: onConnected");
                // Listeners come from the manager's copy-on-write list, so the loop walks a
                // snapshot even if listeners are added or removed meanwhile; the message argument
                // is always null here.
                for (OnConnectionListener onSocketServiceListener :mSocketManage.getConnectionListeners()) {
                    onSocketServiceListener.onSocketConnectionSuccess(null);
                }
                // Marks the link as established; from here on a drop is no longer reported as a
                // failed connection.
                autoCloseConnection = true;
                isConnection = true;
            }

            @Override
            public void onDisconnected(SocketClient client) {
                Log.d("onDisconnected", "SocketClient: onDisconnected");
                // autoCloseConnection is false only between hdconnection and onConnected, so only
                // a drop in that window is reported as a failed connection; later drops, including
                // those caused by hddisconnect, notify no listener.
                if (!autoCloseConnection) {
                    for (OnConnectionListener onSocketServiceListener :mSocketManage.getConnectionListeners()) {
                        onSocketServiceListener.onSocketConnectionFailed(null,null);
                    }
                }
            }

            @Override
            public void onResponse(SocketClient client, SocketResponsePacket responsePacket) {
                // Heartbeat packets carry no message and are skipped.
                if (!responsePacket.isHeartBeat()) {
                    try {
                        final String message = new String(responsePacket.getData(), Charset.forName("utf-8"));
                        Log.i("sockerMessage", "收到的消息>" + message);
                        if (!TextUtils.isEmpty(message)) {
                            final HdTransmissionMessage mHdTransmissionMessage;
                            // The UTF-8 text is parsed as JSON; an empty string was already
                            // filtered out above, and a null result is ignored below.
                            mHdTransmissionMessage = new Gson().fromJson(message, HdTransmissionMessage.class);
                            if (mHdTransmissionMessage != null) {

                                int type = mHdTransmissionMessage.getType();
                                MessageType[] messageTypes = MessageType.values();
                                // The type field is an ordinal into MessageType; a value outside 0
                                // to length-1 would throw on the array lookup, so such a packet is
                                // ignored instead.
                                if (type < 0 || type >= messageTypes.length) {
                                    return;
                                }
                                MessageType messageType = messageTypes[type];
                                if (messageType == MessageType.start_send) {
                                    // The FTP connection runs on its own thread rather than on the
                                    // socket callback; the message is captured as a final local
                                    // for the Runnable.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (AppHdFtpClientManage.getInstance().connectionFtp(mHdTransmissionMessage.getFtpServiceHost(), mHdTransmissionMessage.getFtpPort())) {
                                                // A start_send that arrives while a receive is under
                                                // way still connects FTP but does not start a second
                                                // receive.
                                                if (!HdFileReceiveManage.getInstance().isReceiving()) {
                                                    HdFileReceiveManage.getInstance().receiveData(mHdTransmissionMessage);
                                                }
                                                Log.i("sockerMessage", "FTP连接服务器成功>");

                                            }
                                        }
                                    }).start();
                                } else if (messageType == MessageType.stop) {
                                    // stop only clears the receiving flag on the file receive
                                    // manager; the socket stays open.
                                    HdFileReceiveManage.getInstance().setHdReceiving(false);
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception from decoding, JSON parsing or the handling above lands
                        // here, and the packet is dropped without reaching any listener.
                        System.out.println("");
                    }
                }
            }
        });
        // The sending and receiving delegates only log progress by packet hash code and change no
        // state.
        localSocketClient.registerSocketClientSendingDelegate(new SocketClientSendingDelegate() {
            @Override
            public void onSendPacketBegin(SocketClient client, SocketPacket sendingPacket) {
                Log.d("onSend", "SocketClient: onSendPacketBegin: " + sendingPacket.hashCode() + "   ");
            }

            @Override
            public void onSendPacketCancel(SocketClient client, SocketPacket cancelledPacket) {
                Log.d("onSend", "SocketClient: onSendPacketCancel: " + cancelledPacket.hashCode());
            }

            @Override
            public void onSendingPacketInProgress(SocketClient client, SocketPacket sendingPacket, float progress, int sendedLength) {
                Log.d("onSend", "SocketClient: onSendingPacketInProgress: " + sendingPacket.hashCode() + " : " + progress + " : " + sendedLength);
            }

            @Override
            public void onSendPacketEnd(SocketClient client, SocketPacket sendPacket) {
                Log.d("onSend", "SocketClient: onSendPacketEnd: " + sendPacket.hashCode());
            }
        });
        localSocketClient.registerSocketClientReceiveDelegate(new SocketClientReceivingDelegate() {
            @Override
            public void onReceivePacketBegin(SocketClient client, SocketResponsePacket responsePacket) {
                Log.d("onReceive", "SocketClient: onReceivePacketBegin: " + responsePacket.hashCode());
            }

            @Override
            public void onReceivePacketEnd(SocketClient client, SocketResponsePacket responsePacket) {
                Log.d("onReceive", "SocketClient: onReceivePacketEnd: " + responsePacket.hashCode());
            }

            @Override
            public void onReceivePacketCancel(SocketClient client, SocketResponsePacket cancelledPacket) {
                Log.d("onReceive", "SocketClient: onReceivePacketCancel: " + cancelledPacket.hashCode());
            }

            @Override
            public void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket receivingPacket, float progress, int receivedLength) {
                Log.d("onReceive", "SocketClient: onReceivingPacketInProgress: " + receivingPacket.hashCode() + " : " + progress + " : " + receivedLength);
            }
        });
        localSocketClient.connect();
    }


    /**
     * Does nothing unless a connection was made; autoCloseConnection is set before disconnect so
     * the resulting onDisconnected does not report a failure.
     */
    void hddisconnect() {
        if (isConnection&&localSocketClient != null) {
            autoCloseConnection = true;
            isConnection = false;
            localSocketClient.disconnect();
        }
    }

    /**
     * Frames the body with MsgData's 4-byte length header; localSocketClient is null until
     * hdconnection has run at least once.
     */
    void sendMessage(MsgData msgData) {
        localSocketClient.sendData(msgData.parse());
    }
}
