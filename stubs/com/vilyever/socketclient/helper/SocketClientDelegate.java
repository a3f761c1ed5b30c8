// Stand-in for AndroidSocketClient's SocketClientDelegate (com.vilyever.socketclient.helper),
// which no registry here serves: connection events of a SocketClient.
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

/**
 * Called on the main thread.
 */
public interface SocketClientDelegate {

    /**
     * The connection is up; packets can be sent.
     */
    void onConnected(SocketClient client);

    /**
     * The connection ended, or a connect attempt failed.
     */
    void onDisconnected(SocketClient client);

    /**
     * A whole packet was received.
     */
    void onResponse(SocketClient client, SocketResponsePacket responsePacket);
}
