// Stand-in for AndroidSocketClient's SocketClientReceivingDelegate
// (com.vilyever.socketclient.helper), which no registry here serves: progress of incoming packets.
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

/**
 * Called on the main thread, in the order begin, progress (once per chunk read), then end, or
 * cancel when the connection ends before the packet is complete.
 */
public interface SocketClientReceivingDelegate {

    /**
     * The length header of a packet was read.
     */
    void onReceivePacketBegin(SocketClient client, SocketResponsePacket packet);

    /**
     * The whole packet was read.
     */
    void onReceivePacketEnd(SocketClient client, SocketResponsePacket packet);

    /**
     * The connection ended before the packet was complete.
     */
    void onReceivePacketCancel(SocketClient client, SocketResponsePacket packet);

    /**
     * @param progress       share of the packet's data read so far, 0 to 1
     * @param receivedLength bytes of the packet's data read so far
     */
    void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket packet, float progress, int receivedLength);
}
