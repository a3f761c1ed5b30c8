// Stand-in for AndroidSocketClient's client address (returned by SocketClient.getAddress), which no
// registry here serves: where a SocketClient connects to.
package com.vilyever.socketclient;

/**
 * Remote address of a SocketClient, set before connect.
 */
public class SocketClientAddress {

    private volatile String remoteIP;
    private volatile String remotePort;

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    /**
     * The port as decimal text.
     */
    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    String getRemoteIP() {
        return remoteIP;
    }

    String getRemotePort() {
        return remotePort;
    }
}
