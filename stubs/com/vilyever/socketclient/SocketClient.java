// Stand-in for AndroidSocketClient's SocketClient (com.vilyever.socketclient), which no registry
// here serves: a TCP client over java.net sockets that sends and receives packets.
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One TCP connection that carries packets.
 * <p>
 * connect opens the connection to getAddress() on a background thread, which then reads the
 * incoming packets as getSocketPacketHelper() frames them (a length header, then that many data
 * bytes). sendData queues bytes for a writer thread, which writes them as they are, in order.
 * disconnect closes the connection; a failed connect attempt ends the same way, with
 * onDisconnected. Every delegate call is made on the main thread. After a disconnect the client
 * can connect again.
 */
public class SocketClient {

    /**
     * Time a connect attempt may take before it fails.
     */
    private static final int CONNECT_TIMEOUT_MILLIS = 15000;

    /**
     * Largest number of bytes written or read between two progress reports.
     */
    private static final int CHUNK_SIZE = 8 * 1024;

    private final SocketClientAddress address = new SocketClientAddress();
    private final SocketPacketHelper socketPacketHelper;
    private final List<SocketClientDelegate> clientDelegates = new CopyOnWriteArrayList<SocketClientDelegate>();
    private final List<SocketClientSendingDelegate> sendingDelegates = new CopyOnWriteArrayList<SocketClientSendingDelegate>();
    private final List<SocketClientReceivingDelegate> receivingDelegates = new CopyOnWriteArrayList<SocketClientReceivingDelegate>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The connection being opened or open; null while disconnected. Guarded by this.
     */
    private Connection connection;

    public SocketClient() {
        socketPacketHelper = new SocketPacketHelper();
    }

    /**
     * For a connection a server accepted: the socket is already connected, and packets are framed
     * as the server's helper says. beginConnected starts it.
     */
    protected SocketClient(Socket connectedSocket, SocketPacketHelper serverPacketHelper) {
        socketPacketHelper = serverPacketHelper;
        connection = new Connection(connectedSocket);
    }

    public SocketClientAddress getAddress() {
        return address;
    }

    public SocketPacketHelper getSocketPacketHelper() {
        return socketPacketHelper;
    }

    public void registerSocketClientDelegate(SocketClientDelegate delegate) {
        if (!clientDelegates.contains(delegate)) {
            clientDelegates.add(delegate);
        }
    }

    public void registerSocketClientSendingDelegate(SocketClientSendingDelegate delegate) {
        if (!sendingDelegates.contains(delegate)) {
            sendingDelegates.add(delegate);
        }
    }

    public void registerSocketClientReceiveDelegate(SocketClientReceivingDelegate delegate) {
        if (!receivingDelegates.contains(delegate)) {
            receivingDelegates.add(delegate);
        }
    }

    /**
     * Connects to the remote IP and port of getAddress(). Does nothing while a connection is being
     * opened or is open.
     */
    public void connect() {
        socketPacketHelper.checkReadSettings();
        final Connection opening;
        synchronized (this) {
            if (connection != null) {
                return;
            }
            opening = new Connection(new Socket());
            connection = opening;
        }
        final String remoteIP = address.getRemoteIP();
        final String remotePort = address.getRemotePort();
        startThread("SocketClient-reader", new Runnable() {
            @Override
            public void run() {
                try {
                    opening.socket.connect(new InetSocketAddress(remoteIP, Integer.parseInt(remotePort)),
                            CONNECT_TIMEOUT_MILLIS);
                } catch (IOException e) {
                    opening.finish();
                    return;
                } catch (IllegalArgumentException e) {
                    // no IP, or a port that is not a number in range
                    opening.finish();
                    return;
                }
                opening.run();
            }
        });
    }

    /**
     * Starts the connection passed to the server-side constructor.
     */
    protected void beginConnected() {
        final Connection accepted;
        synchronized (this) {
            accepted = connection;
        }
        if (accepted == null) {
            return;
        }
        startThread("SocketClient-reader", new Runnable() {
            @Override
            public void run() {
                accepted.run();
            }
        });
    }

    /**
     * Closes the connection, or stops the connect attempt. onDisconnected follows; packets not yet
     * sent are cancelled.
     */
    public void disconnect() {
        Connection current;
        synchronized (this) {
            current = connection;
        }
        if (current != null) {
            current.close();
        }
    }

    /**
     * Queues the bytes to be written, as they are, after the packets queued before them. Without a
     * connection (or an attempt to open one) the packet is cancelled at once.
     */
    public void sendData(byte[] data) {
        SocketPacket packet = new SocketPacket(data);
        synchronized (this) {
            if (connection != null) {
                connection.sendingQueue.add(packet);
                return;
            }
        }
        postSendPacketCancel(packet);
    }

    /**
     * One socket from connect (or accept) to its end. Its reader thread reads the packets and, when
     * the connection ends, runs finish; its writer thread writes the queued packets.
     */
    private final class Connection {
        final Socket socket;
        final LinkedBlockingQueue<SocketPacket> sendingQueue = new LinkedBlockingQueue<SocketPacket>();
        private volatile boolean closed = false;
        private Thread writer;

        Connection(Socket socket) {
            this.socket = socket;
        }

        /**
         * On the reader thread, once the socket is connected.
         */
        void run() {
            postConnected();
            writer = startThread("SocketClient-writer", new Runnable() {
                @Override
                public void run() {
                    writePackets();
                }
            });
            try {
                readPackets();
            } catch (IOException e) {
                // the connection ended
            }
            finish();
        }

        /**
         * Closes the socket, which ends the reader thread; that thread then runs finish.
         */
        void close() {
            closed = true;
            try {
                socket.close();
            } catch (IOException e) {
                // already unusable
            }
        }

        /**
         * On the reader thread, when the connection has ended: detaches it from the client, stops
         * the writer, cancels the packets it did not send and reports the disconnect.
         */
        void finish() {
            close();
            synchronized (SocketClient.this) {
                if (connection == this) {
                    connection = null;
                }
            }
            if (writer != null) {
                writer.interrupt();
            }
            SocketPacket packet;
            while ((packet = sendingQueue.poll()) != null) {
                postSendPacketCancel(packet);
            }
            postDisconnected();
        }

        private void readPackets() throws IOException {
            InputStream in = socket.getInputStream();
            while (true) {
                byte[] lengthData = new byte[socketPacketHelper.getReceivePacketLengthDataLength()];
                if (readFully(in, lengthData) < lengthData.length) {
                    return;
                }
                int length = socketPacketHelper.getReceivePacketDataLengthConvertor()
                        .obtainReceivePacketDataLength(socketPacketHelper, lengthData);
                if (length < 0) {
                    throw new IOException("Invalid packet length " + length);
                }
                SocketResponsePacket packet = new SocketResponsePacket(new byte[length]);
                postReceivePacketBegin(packet);
                int received = 0;
                while (received < length) {
                    int count;
                    try {
                        count = in.read(packet.getData(), received, Math.min(CHUNK_SIZE, length - received));
                    } catch (IOException e) {
                        postReceivePacketCancel(packet);
                        throw e;
                    }
                    if (count < 0) {
                        postReceivePacketCancel(packet);
                        return;
                    }
                    received += count;
                    postReceivingPacketInProgress(packet, (float) received / length, received);
                }
                postReceivePacketEnd(packet);
                postResponse(packet);
            }
        }

        private void writePackets() {
            OutputStream out;
            try {
                out = socket.getOutputStream();
            } catch (IOException e) {
                close();
                return;
            }
            while (true) {
                SocketPacket packet;
                try {
                    packet = sendingQueue.take();
                } catch (InterruptedException e) {
                    // finish stops the writer
                    return;
                }
                if (closed) {
                    postSendPacketCancel(packet);
                    return;
                }
                postSendPacketBegin(packet);
                byte[] data = packet.getData();
                try {
                    int sent = 0;
                    while (sent < data.length) {
                        int count = Math.min(CHUNK_SIZE, data.length - sent);
                        out.write(data, sent, count);
                        sent += count;
                        postSendingPacketInProgress(packet, (float) sent / data.length, sent);
                    }
                    out.flush();
                } catch (IOException e) {
                    postSendPacketCancel(packet);
                    close();
                    return;
                }
                postSendPacketEnd(packet);
            }
        }
    }

    /**
     * Reads until the buffer is full or the stream ends.
     *
     * @return the number of bytes read
     */
    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int read = 0;
        while (read < buffer.length) {
            int count = in.read(buffer, read, buffer.length - read);
            if (count < 0) {
                break;
            }
            read += count;
        }
        return read;
    }

    private static Thread startThread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private void postConnected() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate delegate : clientDelegates) {
                    delegate.onConnected(SocketClient.this);
                }
            }
        });
    }

    private void postDisconnected() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate delegate : clientDelegates) {
                    delegate.onDisconnected(SocketClient.this);
                }
            }
        });
    }

    private void postResponse(final SocketResponsePacket packet) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate delegate : clientDelegates) {
                    delegate.onResponse(SocketClient.this, packet);
                }
            }
        });
    }

    private void postSendPacketBegin(final SocketPacket packet) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientSendingDelegate delegate : sendingDelegates) {
                    delegate.onSendPacketBegin(SocketClient.this, packet);
                }
            }
        });
    }

    private void postSendingPacketInProgress(final SocketPacket packet, final float progress, final int sentLength) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientSendingDelegate delegate : sendingDelegates) {
                    delegate.onSendingPacketInProgress(SocketClient.this, packet, progress, sentLength);
                }
            }
        });
    }

    private void postSendPacketEnd(final SocketPacket packet) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientSendingDelegate delegate : sendingDelegates) {
                    delegate.onSendPacketEnd(SocketClient.this, packet);
                }
            }
        });
    }

    private void postSendPacketCancel(final SocketPacket packet) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientSendingDelegate delegate : sendingDelegates) {
                    delegate.onSendPacketCancel(SocketClient.this, packet);
                }
            }
        });
    }

    private void postReceivePacketBegin(final SocketResponsePacket packet) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientReceivingDelegate delegate : receivingDelegates) {
                    delegate.onReceivePacketBegin(SocketClient.this, packet);
                }
            }
        });
    }

    private void postReceivingPacketInProgress(final SocketResponsePacket packet, final float progress, final int receivedLength) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientReceivingDelegate delegate : receivingDelegates) {
                    delegate.onReceivingPacketInProgress(SocketClient.this, packet, progress, receivedLength);
                }
            }
        });
    }

    private void postReceivePacketEnd(final SocketResponsePacket packet) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientReceivingDelegate delegate : receivingDelegates) {
                    delegate.onReceivePacketEnd(SocketClient.this, packet);
                }
            }
        });
    }

    private void postReceivePacketCancel(final SocketResponsePacket packet) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientReceivingDelegate delegate : receivingDelegates) {
                    delegate.onReceivePacketCancel(SocketClient.this, packet);
                }
            }
        });
    }
}
