// Stand-in for AndroidSocketClient's SocketPacketHelper (com.vilyever.socketclient.helper), which
// no registry here serves: how a SocketClient splits the incoming byte stream into packets.
package com.vilyever.socketclient.helper;

/**
 * Framing of incoming packets. With ReadStrategy.AutoReadByLength every packet starts with a
 * header of receivePacketLengthDataLength bytes; the ReceivePacketDataLengthConvertor turns that
 * header into the number of data bytes that follow it. Outgoing data is written as it is given.
 * Set before the client connects or the server starts listening.
 */
public class SocketPacketHelper {

    public enum ReadStrategy {
        /**
         * Each packet is a length header followed by that many bytes of data.
         */
        AutoReadByLength
    }

    public interface ReceivePacketDataLengthConvertor {
        /**
         * @param receivePacketLengthData the header bytes of one packet
         * @return the number of data bytes that follow the header
         */
        int obtainReceivePacketDataLength(SocketPacketHelper socketPacketHelper, byte[] receivePacketLengthData);
    }

    private volatile ReadStrategy readStrategy;
    private volatile int receivePacketLengthDataLength;
    private volatile ReceivePacketDataLengthConvertor receivePacketDataLengthConvertor;

    public void setReadStrategy(ReadStrategy readStrategy) {
        this.readStrategy = readStrategy;
    }

    public void setReceivePacketLengthDataLength(int receivePacketLengthDataLength) {
        this.receivePacketLengthDataLength = receivePacketLengthDataLength;
    }

    public void setReceivePacketDataLengthConvertor(ReceivePacketDataLengthConvertor convertor) {
        this.receivePacketDataLengthConvertor = convertor;
    }

    /**
     * Read by SocketClient when it starts reading a connection.
     */
    public ReadStrategy getReadStrategy() {
        return readStrategy;
    }

    /**
     * Read by SocketClient for every packet header.
     */
    public int getReceivePacketLengthDataLength() {
        return receivePacketLengthDataLength;
    }

    /**
     * Read by SocketClient for every packet header.
     */
    public ReceivePacketDataLengthConvertor getReceivePacketDataLengthConvertor() {
        return receivePacketDataLengthConvertor;
    }

    /**
     * Fails unless the packets can be read: AutoReadByLength, a header of at least one byte and a
     * length convertor. Called by SocketClient and SocketServer before they open a connection.
     */
    public void checkReadSettings() {
        if (readStrategy != ReadStrategy.AutoReadByLength) {
            throw new IllegalStateException("No read strategy set");
        }
        if (receivePacketLengthDataLength <= 0) {
            throw new IllegalStateException("No packet length header size set");
        }
        if (receivePacketDataLengthConvertor == null) {
            throw new IllegalStateException("No packet length convertor set");
        }
    }
}
