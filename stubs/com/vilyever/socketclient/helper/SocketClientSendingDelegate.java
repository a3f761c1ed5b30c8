// Stand-in for AndroidSocketClient's SocketClientSendingDelegate
// (com.vilyever.socketclient.helper), which no registry here serves: progress of outgoing packets.
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

/**
 * Called on the main thread, in the order begin, progress (once per chunk written), then end, or
 * cancel when the packet cannot be sent (no connection, or it ended while sending).
 */
public interface SocketClientSendingDelegate {

    /**
     * Writing of the packet starts.
     */
    void onSendPacketBegin(SocketClient client, SocketPacket packet);

    /**
     * The packet was not sent, or not completely.
     */
    void onSendPacketCancel(SocketClient client, SocketPacket packet);

    /**
     * @param progress   share of the packet written so far, 0 to 1
     * @param sendLength bytes of the packet written so far
     */
    void onSendingPacketInProgress(SocketClient client, SocketPacket packet, float progress, int sendLength);

    /**
     * The whole packet was written.
     */
    void onSendPacketEnd(SocketClient client, SocketPacket packet);
}
