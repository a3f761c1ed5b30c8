/*
 * Runs the TCP server side of a file exchange. openTcpSocketServer starts a SocketServer on a port
 * from StringUtils.getRandomPortNum, splits incoming data into packets by a 4-byte big-endian
 * length header, and attaches delegates to each client that connects. Server start and stop events
 * and every decoded client message are posted to the main thread and passed to the
 * OnSocketServiceListener list held by the shared HdConnectionManage. Client requests of type
 * receive and ex_receive are answered by handing that client to HdFileSendManage.
 * openTcpSocketServer must run before closeTcpSocketServer, because until then there is no server
 * to stop.
 */
package com.eldaren.fileexchange.wifi.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.landerex.lib.utils.StringUtils;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;
import com.vilyever.socketclient.server.SocketServer;
import com.vilyever.socketclient.server.SocketServerClient;
import com.vilyever.socketclient.server.SocketServerDelegate;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.handler.HdFileSendManage;
import com.eldaren.fileexchange.wifi.interfaces.OnSocketServiceListener;
import com.eldaren.fileexchange.wifi.msg.MsgData;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

/**
 * Description Socket服务信息的管理
 */

class HdServiceHandler {

    //引用自身的对象，连接创建之后，每次发送和接受消息的广播
    private HdConnectionManage mSocketManage = null;
    /**
     * Bound to the main looper, so every listener callback posted below runs on the UI thread
     * whatever thread the socket library calls from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until openTcpSocketServer runs; closeTcpSocketServer dereferences it, so calling that
     * first throws NullPointerException.
     */
    private SocketServer socketServer;

    /**
     * Stays 0 until openTcpSocketServer picks a port, so getServicePort reports 0 before the
     * server is opened.
     */
    private int mServicePort = 0;

    HdServiceHandler(HdConnectionManage socketManage) {
        mSocketManage = socketManage;
    }

    /**
     * 获取当前服务的端口
     */
    public int getServicePort() {
        return mServicePort;
    }

    /**
     * 创建基于TCP连接的Socket服务器端
     */
    void openTcpSocketServer(Context context) {
        // The port is stored before listening starts, so getServicePort returns it even before
        // onServerBeginListen confirms the server is up.
        mServicePort = StringUtils.getRandomPortNum();
        socketServer = new SocketServer();
        // 注册监听
        socketServer.registerSocketServerDelegate(new SocketServerDelegate() {
            @Override
            public void onServerBeginListen(SocketServer socketServer, int port) {
                // Listening has started; listeners learn the port through onServerListening on the
                // main thread.
                hdconnection(port);
            }

            @Override
            public void onServerStopListen(SocketServer socketServer, int localPort) {
                // Reported when listening ends, including after closeTcpSocketServer; listeners
                // get onServerShutdown with the local port.
                shutdown(localPort);
            }

            @Override
            public void onClientConnected(SocketServer socketServer, SocketServerClient client) {
                // Each new connection gets its own delegates here; without this call its packets
                // would never reach the onResponse dispatch below.
                setServerListeningSocketServerClient(client);
            }

            @Override
            public void onClientDisconnected(SocketServer socketServer, SocketServerClient client) {
                Log.i("onServer", "SocketServer: onClientDisconnected");

            }

        });

        // 按4字节大端长度头分包
        socketServer.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadByLength);
        // The length header is 4 bytes; with AutoReadByLength set above, the body length read for
        // each packet is whatever the convertor below returns.
        socketServer.getSocketPacketHelper().setReceivePacketLengthDataLength(4);
        socketServer.getSocketPacketHelper().setReceivePacketDataLengthConvertor(new SocketPacketHelper.ReceivePacketDataLengthConvertor() {
            @Override
            public int obtainReceivePacketDataLength(SocketPacketHelper socketPacketHelper, byte[] lengthData) {

                // Big-endian decode. Each byte is masked with 0xff so that a byte such as 0x80 is
                // not sign-extended to -128. Example: header 00 00 01 02 gives (1 << 8) + 2 = 258
                // body bytes. A first byte of 0x80 or higher makes the result negative.
                return ((lengthData[0] & 0xff) << 24) +
                        ((lengthData[1] & 0xff) << 16) +
                        ((lengthData[2] & 0xff) << 8) +
                        ((lengthData[3] & 0xff));
            }
        });

        // 启动服务器，指定侦听端口
        socketServer.beginListen(mServicePort);
    }

    /**
     * 服务器链接成功
     */
    protected void setServerListeningSocketServerClient(SocketServerClient socketServerClient) {
        // 注册SocketClient的监听
        socketServerClient.registerSocketClientDelegate(new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                Log.i("onConnected", "SocketServerClient: onConnected");

            }

            @Override
            public void onDisconnected(SocketClient client) {
                Log.i("onDisconnected", "SocketServerClient: onDisconnected");

            }

            @Override
            public void onResponse(SocketClient client, SocketResponsePacket responsePacket) {

                // Heartbeat packets carry no message and are skipped.
                if (!responsePacket.isHeartBeat()) {
                    try {
                        // The body is decoded as UTF-8 JSON; an empty body is ignored rather than
                        // parsed.
                        String json = new String(responsePacket.getData(), Charset.forName("utf-8"));
                        if (!TextUtils.isEmpty(json)) {
                            // Malformed JSON throws and is handled by the catch below; a null
                            // result is skipped.
                            final HdTransmissionMessage mHdTransmissionMessage = new Gson().fromJson(json, HdTransmissionMessage.class);
                            if (mHdTransmissionMessage != null) {
                                //请求状态
                                int msgC = mHdTransmissionMessage.getType();
                                // The type field is used as the ordinal of MessageType, so the
                                // numeric codes follow the enum's declaration order. A negative or
                                // too-large value throws ArrayIndexOutOfBoundsException, which the
                                // catch below absorbs.
                                MessageType msg = MessageType.values()[msgC];
                                //申请发送数据
                                if (msg == MessageType.receive) {
                                    // The peer asked for data, so HdFileSendManage sends to this
                                    // same client on this callback's thread, before listeners are
                                    // told.
                                    HdFileSendManage.getInstance().sendHdData(client);
                                }
                                //发送完成
                                else if (msg == MessageType.receive_complete) {
                                    //发送完成
                                } else if (msg == MessageType.stop) {
                                    //发送停止
                                } else if (msg == MessageType.receiveing) {
                                    //发送中

                                } else if (msg == MessageType.ex_receive) {
                                    // Handled like receive, but through sendHdExData.
                                    HdFileSendManage.getInstance().sendHdExData(client);
                                }

                                {
                                    // This block runs for every parsed message whatever its type,
                                    // so listeners also see requests that triggered a send. It is
                                    // posted so that onClientRead runs on the main thread, and the
                                    // message is final so the Runnable can capture it.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<OnSocketServiceListener> connectionListeners = mSocketManage.getSocketServiceConnectionListeners();
                                            for (OnSocketServiceListener listener : connectionListeners) {
                                                listener.onClientRead(mHdTransmissionMessage);
                                            }
                                        }
                                    });
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception from decoding, the ordinal lookup or the send calls ends
                        // handling of this packet here and is not passed on to the socket
                        // library's callback.
                        System.out.println("");
                    }
                }


            }

        });

        socketServerClient.registerSocketClientSendingDelegate(new SocketClientSendingDelegate() {
            @Override
            public void onSendPacketBegin(SocketClient client, SocketPacket socketPacket) {
                // Logs the whole outgoing byte array, so large packets produce very long log
                // lines.
                Log.i("onSend", "SocketServerClient: onSendPacketBegin: " + socketPacket.hashCode() + "   " + Arrays.toString(socketPacket.getData()));

            }

            @Override
            public void onSendPacketCancel(SocketClient client, SocketPacket socketPacket) {
                Log.i("onSend", "SocketServerClient: onSendPacketCancel: " + socketPacket.hashCode());

            }

            @Override
            public void onSendingPacketInProgress(SocketClient client, SocketPacket socketPacket, float progress, int sendedLength) {
                Log.i("onSend", "SocketServerClient: onSendingPacketInProgress: " + socketPacket.hashCode() + " : " + progress + " : " + sendedLength);

            }

            @Override
            public void onSendPacketEnd(SocketClient client, SocketPacket socketPacket) {
                Log.i("onSend", "SocketServerClient: onSendPacketEnd: " + socketPacket.hashCode());

            }
        });

        // These receive delegates only log the packet lifecycle; message handling happens in
        // onResponse above.
        socketServerClient.registerSocketClientReceiveDelegate(new SocketClientReceivingDelegate() {
            @Override
            public void onReceivePacketBegin(SocketClient client, SocketResponsePacket socketPacket) {
                Log.i("onReceive", "SocketServerClient: onReceivePacketBegin: " + socketPacket.hashCode());

            }

            @Override
            public void onReceivePacketEnd(SocketClient client, SocketResponsePacket socketPacket) {
                Log.i("onReceive", "SocketServerClient: onReceivePacketEnd: " + socketPacket.hashCode());


            }

            @Override
            public void onReceivePacketCancel(SocketClient client, SocketResponsePacket socketPacket) {
                Log.i("onReceive", "SocketServerClient: onReceivePacketCancel: " + socketPacket.hashCode());

            }

            @Override
            public void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket socketPacket, float progress, int receivedLength) {
                Log.i("onReceive", "SocketServerClient: onReceivingPacketInProgress: " + socketPacket.hashCode() + " : " + progress + " : " + receivedLength);

            }
        });

    }

    //回调连接成功
    private void hdconnection(final int serverPort) {
        // Posted so listeners run on the main thread; the listener list is read when the Runnable
        // runs, not when the event arrives.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<OnSocketServiceListener> connectionListeners = mSocketManage.getSocketServiceConnectionListeners();
                for (OnSocketServiceListener listener : connectionListeners) {
                    listener.onServerListening(serverPort);
                }
            }
        });
    }

    //回调断开
    private void shutdown(final int serverPort) {
        // Uses the same main-thread fan-out as hdconnection, but for onServerShutdown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<OnSocketServiceListener> connectionListeners = mSocketManage.getSocketServiceConnectionListeners();
                for (OnSocketServiceListener listener : connectionListeners) {
                    listener.onServerShutdown(serverPort);
                }
            }
        });
    }

    /**
     * 关闭Socket服务端
     */
    void closeTcpSocketServer() {
        // This method notifies no listener itself; the onServerStopListen delegate registered in
        // openTcpSocketServer is what reports the shutdown.
        socketServer.stopListen();
    }

    /**
     * 向客户端发送消息
     */
    void sendMessage(SocketClient socketClient, MsgData data) {
        // Sends the bytes from data.parse() as given; nothing on this side adds the 4-byte length
        // header used for receiving.
        socketClient.sendData(data.parse());
    }


}
