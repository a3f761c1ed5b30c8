// Stand-in for AndroidSocketClient's SocketServer (com.vilyever.socketclient.server), which no
// registry here serves: a TCP server over java.net sockets.
package com.vilyever.socketclient.server;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on a TCP port and hands every accepted connection to the delegates as a
 * SocketServerClient, whose packets are framed as getSocketPacketHelper() says. Connections are
 * accepted on a background thread; every delegate call is made on the main thread.
 */
public class SocketServer {

    private final SocketPacketHelper socketPacketHelper = new SocketPacketHelper();
    private final List<SocketServerDelegate> serverDelegates = new CopyOnWriteArrayList<SocketServerDelegate>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The socket listening now; null while the server does not listen. Guarded by this.
     */
    private ServerSocket serverSocket;

    public SocketPacketHelper getSocketPacketHelper() {
        return socketPacketHelper;
    }

    public void registerSocketServerDelegate(SocketServerDelegate delegate) {
        if (!serverDelegates.contains(delegate)) {
            serverDelegates.add(delegate);
        }
    }

    /**
     * Listens on the port on all local addresses; port 0 lets the system pick a free one. The port
     * is bound before this returns, and onServerBeginListen then reports it. When it cannot be
     * bound, onServerStopListen reports the port asked for. Does nothing while listening.
     */
    public void beginListen(int port) {
        socketPacketHelper.checkReadSettings();
        final ServerSocket listening;
        synchronized (this) {
            if (serverSocket != null) {
                return;
            }
            ServerSocket bound = null;
            try {
                bound = new ServerSocket();
                bound.setReuseAddress(true);
                bound.bind(new InetSocketAddress(port));
            } catch (IOException e) {
                closeQuietly(bound);
                postServerStopListen(port);
                return;
            }
            listening = bound;
            serverSocket = listening;
        }
        final int localPort = listening.getLocalPort();
        postServerBeginListen(localPort);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptClients(listening, localPort);
            }
        }, "SocketServer-accept");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops listening and closes the connections of the clients it accepted. onServerStopListen
     * follows, and onClientDisconnected for each client.
     */
    public void stopListen() {
        ServerSocket listening;
        synchronized (this) {
            listening = serverSocket;
            serverSocket = null;
        }
        closeQuietly(listening);
    }

    /**
     * On the accept thread until the listening socket is closed.
     */
    private void acceptClients(ServerSocket listening, int localPort) {
        final List<SocketServerClient> clients = new CopyOnWriteArrayList<SocketServerClient>();
        while (true) {
            Socket socket;
            try {
                socket = listening.accept();
            } catch (IOException e) {
                break;
            }
            final SocketServerClient client = new SocketServerClient(socket, socketPacketHelper);
            // Registered first, so the server learns of the end of the connection before the
            // delegates the application registers on the client.
            client.registerSocketClientDelegate(new SocketClientDelegate() {
                @Override
                public void onConnected(SocketClient socketClient) {
                }

                @Override
                public void onDisconnected(SocketClient socketClient) {
                    clients.remove(client);
                    for (SocketServerDelegate delegate : serverDelegates) {
                        delegate.onClientDisconnected(SocketServer.this, client);
                    }
                }

                @Override
                public void onResponse(SocketClient socketClient, SocketResponsePacket responsePacket) {
                }
            });
            clients.add(client);
            postClientConnected(client);
            client.begin();
        }
        synchronized (this) {
            if (serverSocket == listening) {
                serverSocket = null;
            }
        }
        closeQuietly(listening);
        for (SocketServerClient client : clients) {
            client.disconnect();
        }
        postServerStopListen(localPort);
    }

    private static void closeQuietly(ServerSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already unusable
        }
    }

    private void postServerBeginListen(final int port) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketServerDelegate delegate : serverDelegates) {
                    delegate.onServerBeginListen(SocketServer.this, port);
                }
            }
        });
    }

    private void postServerStopListen(final int port) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketServerDelegate delegate : serverDelegates) {
                    delegate.onServerStopListen(SocketServer.this, port);
                }
            }
        });
    }

    private void postClientConnected(final SocketServerClient client) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketServerDelegate delegate : serverDelegates) {
                    delegate.onClientConnected(SocketServer.this, client);
                }
            }
        });
    }
}
