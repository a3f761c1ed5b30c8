/*
 * Process-wide entry point for the TCP messaging layer: a lazily created singleton that owns one
 * server handler and one client handler, each built with a reference back to this manager so they
 * can read its listener lists. init stores the Context and starts the server, and
 * connectionHdClientSocket passes that Context on, so init should come first. Outgoing messages
 * are either a MessageType wrapped by HdTransmissionMessage.newInstance and serialised with Gson,
 * or a ready string; both become MsgData bodies, sent to the remote server through the client
 * handler or to a given SocketClient through the server handler.
 */
package com.eldaren.fileexchange.wifi.socket;

import android.content.Context;

import com.google.gson.Gson;
import com.vilyever.socketclient.SocketClient;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.wifi.interfaces.OnConnectionListener;
import com.eldaren.fileexchange.wifi.interfaces.OnSocketServiceListener;
import com.eldaren.fileexchange.wifi.msg.MsgData;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HdConnectionManage {
    private static HdConnectionManage mSocketManage;
    private Context context;
    private List<Socket> mClientSocketList = new ArrayList<>();
    private HdServiceHandler mSocketHdServiceHandler = null;
    private HdClientHandler mSocketHdClientHandler = null;

    /**
     * Copy-on-write lists let handlers iterate while listeners are added or removed from another
     * thread; add keeps duplicates, and remove drops only the first matching entry.
     */
    private CopyOnWriteArrayList<OnSocketServiceListener> mSocketServiceConnectionListeners;
    private CopyOnWriteArrayList<OnConnectionListener> mConnectionListeners;
    private String mSaveFolder = "";

    /**
     * Both handlers are created here, once, and reused for the life of the singleton.
     */
    private HdConnectionManage() {
        mSocketServiceConnectionListeners = new CopyOnWriteArrayList<>();
        mConnectionListeners = new CopyOnWriteArrayList<>();
        mSocketHdServiceHandler = new HdServiceHandler(this);
        mSocketHdClientHandler = new HdClientHandler(this);
    }


    public static HdConnectionManage getInstance() {
        if (mSocketManage == null) {
            mSocketManage = new HdConnectionManage();

        }
        return mSocketManage;
    }

    /**
     * Starting the server here means every later call that reads context sees the value stored on
     * this line.
     */
    public void init(Context _context){
        this.context = _context;
        openTcpSocketService();
    }
    /**
     * 启动TCP服务端
     */
    public void openTcpSocketService() {
        mSocketHdServiceHandler.openTcpSocketServer(context);
    }
    /**
     * 获取TCP服务端 端口
     */
    public int getSocketServicePort() {
        return mSocketHdServiceHandler.getServicePort();
    }

    /**
     * 关闭TCP服务端
     */
    public void closeTcpSocketService() {
        mSocketHdServiceHandler.closeTcpSocketServer();
    }

    /**
     * Returns the live list, not a copy; HdClientHandler iterates it to report connection events.
     */
    public CopyOnWriteArrayList<OnConnectionListener> getConnectionListeners() {
        return mConnectionListeners;
    }

    public CopyOnWriteArrayList<OnSocketServiceListener> getSocketServiceConnectionListeners() {
        return mSocketServiceConnectionListeners;
    }


    public void removeOnConnectionListener(OnConnectionListener onSocketConnectionListener) {
        mConnectionListeners.remove(onSocketConnectionListener);
    }

    public void addOnConnectionListener(OnConnectionListener onSocketConnectionListener) {
        mConnectionListeners.add(onSocketConnectionListener);
    }

    public void removeSocketServiceConnectionListener(OnSocketServiceListener _listener) {
        mSocketServiceConnectionListeners.remove(_listener);
    }

    public void addSocketServiceConnectionListener(OnSocketServiceListener _listener) {
        mSocketServiceConnectionListeners.add(_listener);
    }


    /**
     * Sends to the server this device connected to as a client, so connectionHdClientSocket must
     * have run first.
     */
    public void sendToMessageService(MessageType messageType){
        String messgetr = new Gson().toJson(HdTransmissionMessage.newInstance(messageType));
        MsgData message = new MsgData(messgetr.getBytes());
        mSocketHdClientHandler.sendMessage(message);
    }

    public void sendToMessageService(String messgetr){
        MsgData message = new MsgData(messgetr.getBytes());
        mSocketHdClientHandler.sendMessage(message);
    }

    /**
     * Sends from this device's own server to the given connected client through the server
     * handler.
     */
    public void sendToMessageClient(SocketClient _socketclient,MessageType messageType){
        String messgetr = new Gson().toJson(HdTransmissionMessage.newInstance(messageType));
        MsgData message = new MsgData(messgetr.getBytes());
        mSocketHdServiceHandler.sendMessage(_socketclient,message);
    }

    public void sendToMessageClient(SocketClient _socketclient,String messgetr){
        MsgData message = new MsgData(messgetr.getBytes());
        mSocketHdServiceHandler.sendMessage(_socketclient,message);
    }


    /**
     * The client handler drops any existing connection before making the new one, so only one
     * client link is live at a time.
     */
    public void connectionHdClientSocket(final String ip, final int port){
        mSocketHdClientHandler.hdconnection(ip,port,this.context);
    }

    public void closeHdClientSocket(){
        mSocketHdClientHandler.hddisconnect();
    }

}
