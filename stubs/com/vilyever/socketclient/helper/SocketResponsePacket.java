// Stand-in for AndroidSocketClient's SocketResponsePacket (com.vilyever.socketclient.helper), which
// no registry here serves: one incoming packet.
package com.vilyever.socketclient.helper;

/**
 * A received packet: the data that followed its length header, without the header.
 */
public class SocketResponsePacket {

    private final byte[] data;

    public SocketResponsePacket(byte[] data) {
        this.data = data;
    }

    /**
     * The packet's data. While the packet is still being received, only the first bytes are
     * filled in.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Whether this is a heartbeat packet. No heartbeat packet can be configured on this stand-in's
     * SocketPacketHelper (its callers set none), so no received packet is one.
     */
    public boolean isHeartBeat() {
        return false;
    }
}
