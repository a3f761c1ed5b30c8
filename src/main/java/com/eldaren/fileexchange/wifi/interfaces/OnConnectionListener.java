/*
 * Listener for outcomes of the client socket connection: success, failure and disconnection.
 */
package com.eldaren.fileexchange.wifi.interfaces;

public interface OnConnectionListener {

    void onSocketConnectionSuccess(String message);

    // 提示连接失败
    void onSocketConnectionFailed(String ip, Exception e);

    void onSocketDisconnection(String ip, Exception e);

}
