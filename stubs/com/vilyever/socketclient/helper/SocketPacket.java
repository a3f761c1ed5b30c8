// Stand-in for AndroidSocketClient's SocketPacket (com.vilyever.socketclient.helper), which no
// registry here serves: one outgoing packet.
package com.vilyever.socketclient.helper;

/**
 * Bytes handed to SocketClient.sendData. They are written to the socket as they are: any length
 * header is already part of them.
 */
public class SocketPacket {

    private final byte[] data;

    public SocketPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
