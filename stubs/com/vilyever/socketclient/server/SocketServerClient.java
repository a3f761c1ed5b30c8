// Stand-in for AndroidSocketClient's SocketServerClient (com.vilyever.socketclient.server), which
// no registry here serves: the server side of one accepted connection.
package com.vilyever.socketclient.server;

import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketPacketHelper;

import java.net.Socket;

/**
 * A SocketClient for a connection a SocketServer accepted. Its packets are framed as the server's
 * SocketPacketHelper says; sendData writes to the remote client and disconnect closes the
 * connection.
 */
public class SocketServerClient extends SocketClient {

    SocketServerClient(Socket acceptedSocket, SocketPacketHelper serverPacketHelper) {
        super(acceptedSocket, serverPacketHelper);
    }

    /**
     * Starts reading and writing; onConnected follows.
     */
    void begin() {
        beginConnected();
    }
}
