/*
 * Listener for the TCP server starting or stopping on a port, and for decoded incoming messages.
 */
package com.eldaren.fileexchange.wifi.interfaces;

import com.eldaren.fileexchange.entity.HdTransmissionMessage;

public interface OnSocketServiceListener {

    void onServerListening(int serverPost);

    void onServerShutdown(int serverPost);

    /* 客户接收到消息 */
    void onClientRead(HdTransmissionMessage msg);
}
