// Stand-in for AndroidSocketClient's SocketServerDelegate (com.vilyever.socketclient.server), which
// no registry here serves: events of a SocketServer.
package com.vilyever.socketclient.server;

/**
 * Called on the main thread.
 */
public interface SocketServerDelegate {

    /**
     * The server listens on the port.
     */
    void onServerBeginListen(SocketServer socketServer, int port);

    /**
     * The server stopped listening on the port, or could not listen on it.
     */
    void onServerStopListen(SocketServer socketServer, int port);

    /**
     * A remote client connected; the SocketServerClient carries the packets to and from it.
     */
    void onClientConnected(SocketServer socketServer, SocketServerClient socketServerClient);

    /**
     * The connection to a remote client ended.
     */
    void onClientDisconnected(SocketServer socketServer, SocketServerClient socketServerClient);
}
