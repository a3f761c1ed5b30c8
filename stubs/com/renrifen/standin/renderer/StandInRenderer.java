// Stand-in for the TV (a DLNA/UPnP media renderer on the same network) that screen projection casts to;
// not part of the app. A plain-Java renderer on this machine's loopback: it answers SSDP M-SEARCH (unicast
// on the port given, and on the multicast group when it can join it), serves its device description,
// answers the AVTransport actions SetAVTransportURI and Play, and on Play fetches the URL it was told to
// play and reports what arrived (byte count and SHA-256, and the bytes saved to a file when an output
// folder is given). Only java.net and javax.xml, so it runs as its own process (main) or inside a test
// (start / stop / awaitReceivedBytes).
package com.renrifen.standin.renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A media renderer with one AVTransport service, on 127.0.0.1.
 * <p>
 * As a process: {@code java -cp target/classes com.renrifen.standin.renderer.StandInRenderer
 * [friendlyName] [ssdpPort] [outputDir]} (defaults "Stand-in TV", a free port, no output folder);
 * it prints the SSDP port and runs until killed. The app finds it through the system property
 * "switcher.renderer.ssdp=127.0.0.1:&lt;ssdpPort&gt;".
 * <p>
 * In a test: {@code int port = renderer.start(); ... byte[] bytes =
 * renderer.awaitReceivedBytes(10000); renderer.stop();}
 * <p>
 * The description lists only the AVTransport service, and only SetAVTransportURI and Play are
 * answered; any other action gets UPnP error 401 (Invalid Action).
 */
public class StandInRenderer {

    private static final String SSDP_ADDRESS = "239.255.255.250";
    private static final int SSDP_PORT = 1900;
    private static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String CONTROL_PATH = "/AVTransport/control";
    private static final String DESCRIPTION_PATH = "/description.xml";

    private final String friendlyName;
    private final int requestedSsdpPort;
    private final File outputDir;
    private final String udn;

    private DatagramSocket ssdpSocket;
    private MulticastSocket multicastSocket;
    private ServerSocket httpServer;
    private volatile String currentUri;
    private volatile byte[] receivedBytes;
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    /**
     * @param friendlyName the name the renderer gives in its description
     * @param ssdpPort     the loopback UDP port for unicast M-SEARCH, 0 for a free one
     * @param outputDir    where fetched files are saved, or null to keep them only in memory
     */
    public StandInRenderer(String friendlyName, int ssdpPort, File outputDir) {
        this.friendlyName = friendlyName;
        this.requestedSsdpPort = ssdpPort;
        this.outputDir = outputDir;
        this.udn = "uuid:" + UUID.nameUUIDFromBytes(("StandInRenderer:" + friendlyName).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Opens the HTTP server (description and control) and the SSDP sockets.
     *
     * @return the unicast SSDP port
     */
    public synchronized int start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        httpServer = new ServerSocket(0, 50, loopback);
        ssdpSocket = new DatagramSocket(new InetSocketAddress(loopback, requestedSsdpPort));
        startThread("StandInRenderer-http", new Runnable() {
            @Override
            public void run() {
                acceptLoop(httpServer);
            }
        });
        startThread("StandInRenderer-ssdp", new Runnable() {
            @Override
            public void run() {
                ssdpLoop(ssdpSocket);
            }
        });
        try {
            MulticastSocket socket = new MulticastSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(SSDP_PORT));
            socket.joinGroup(new InetSocketAddress(InetAddress.getByName(SSDP_ADDRESS), 0), null);
            multicastSocket = socket;
            startThread("StandInRenderer-multicast", new Runnable() {
                @Override
                public void run() {
                    ssdpLoop(multicastSocket);
                }
            });
        } catch (IOException e) {
            log("multicast group not joined (" + e + "), unicast only");
        }
        log("'" + friendlyName + "' SSDP on 127.0.0.1:" + ssdpSocket.getLocalPort()
                + ", description http://127.0.0.1:" + httpServer.getLocalPort() + DESCRIPTION_PATH);
        return ssdpSocket.getLocalPort();
    }

    public synchronized void stop() {
        closeQuietly(ssdpSocket);
        closeQuietly(multicastSocket);
        if (httpServer != null) {
            try {
                httpServer.close();
            } catch (IOException ignored) {
            }
        }
    }

    public int getSsdpPort() {
        return ssdpSocket == null ? -1 : ssdpSocket.getLocalPort();
    }

    /**
     * The CurrentURI of the last SetAVTransportURI, or null.
     */
    public String getCurrentUri() {
        return currentUri;
    }

    /**
     * The bytes of the last fetch that completed, or null.
     */
    public byte[] getReceivedBytes() {
        return receivedBytes;
    }

    /**
     * Waits for a fetch after Play to complete; each completed fetch is handed out once.
     *
     * @return its bytes, or null when none completed within the time
     */
    public byte[] awaitReceivedBytes(long timeoutMillis) throws InterruptedException {
        return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private static void startThread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void closeQuietly(DatagramSocket socket) {
        if (socket != null) {
            socket.close();
        }
    }

    private static void log(String message) {
        System.out.println("[StandInRenderer] " + message);
    }

    // ---------------------------------------------------------------- SSDP

    private void ssdpLoop(DatagramSocket socket) {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String[] lines = message.split("\r?\n");
                // Only M-SEARCH requests are answered; the renderer never multicasts the
                // ssdp:alive or ssdp:byebye NOTIFY messages a UPnP device sends, so a control
                // point finds it only by searching.
                if (!lines[0].startsWith("M-SEARCH ")) {
                    continue;
                }
                String st = header(lines, "ST");
                String man = header(lines, "MAN");
                // The MX header is not read and the answer goes out at once, whereas a UPnP device
                // waits a random delay of up to MX seconds before answering a multicast search.
                if (st == null || man == null || !man.contains("ssdp:discover") || !matches(st)) {
                    continue;
                }
                answerSearch(socket, packet.getSocketAddress(), st);
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    log("SSDP: " + e);
                }
            }
        }
    }

    private boolean matches(String st) {
        return st.equals("ssdp:all") || st.equals("upnp:rootdevice") || st.equals(DEVICE_TYPE)
                || st.equals(AV_TRANSPORT) || st.equals(udn);
    }

    private void answerSearch(DatagramSocket socket, SocketAddress to, String st) throws IOException {
        String usn = st.equals(udn) ? udn : udn + "::" + st;
        String answer = "HTTP/1.1 200 OK\r\n"
                + "CACHE-CONTROL: max-age=1800\r\n"
                + "EXT:\r\n"
                + "LOCATION: http://127.0.0.1:" + httpServer.getLocalPort() + DESCRIPTION_PATH + "\r\n"
                + "SERVER: Java/" + System.getProperty("java.version") + " UPnP/1.0 StandInRenderer/1.0\r\n"
                + "ST: " + st + "\r\n"
                + "USN: " + usn + "\r\n\r\n";
        byte[] data = answer.getBytes(StandardCharsets.US_ASCII);
        socket.send(new DatagramPacket(data, data.length, to));
        log("answered M-SEARCH from " + to);
    }

    private static String header(String[] lines, String name) {
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0 && lines[i].substring(0, colon).trim().equalsIgnoreCase(name)) {
                return lines[i].substring(colon + 1).trim();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    private void acceptLoop(ServerSocket server) {
        while (!server.isClosed()) {
            final Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                return;
            }
            startThread("StandInRenderer-connection", new Runnable() {
                @Override
                public void run() {
                    handle(socket);
                }
            });
        }
    }

    private void handle(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            int contentLength = 0;
            String line;
            while ((line = readLine(in)) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    contentLength = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[contentLength];
            int read = 0;
            while (read < contentLength) {
                int n = in.read(body, read, contentLength - read);
                if (n == -1) {
                    break;
                }
                read += n;
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String path = parts.length > 1 ? parts[1] : "";
            OutputStream out = socket.getOutputStream();
            // Only the description and control paths are served: the SCPDURL and eventSubURL that
            // the description advertises get 404 here, and SUBSCRIBE is not handled, unlike a UPnP
            // renderer, which serves its service description and accepts event subscriptions.
            if ("GET".equals(method) && DESCRIPTION_PATH.equals(path)) {
                respond(out, 200, "OK", description());
            } else if ("POST".equals(method) && CONTROL_PATH.equals(path)) {
                control(out, body);
            } else {
                respond(out, 404, "Not Found", null);
            }
        } catch (Exception e) {
            log("HTTP: " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static void respond(OutputStream out, int code, String reason, String xml) throws IOException {
        byte[] body = xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + " " + reason + "\r\n"
                + (xml == null ? "" : "Content-Type: text/xml; charset=\"utf-8\"\r\n")
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private String description() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "  <specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "  <device>\n"
                + "    <deviceType>" + DEVICE_TYPE + "</deviceType>\n"
                + "    <friendlyName>" + escape(friendlyName) + "</friendlyName>\n"
                + "    <manufacturer>Stand-in</manufacturer>\n"
                + "    <modelName>StandInRenderer</modelName>\n"
                + "    <UDN>" + udn + "</UDN>\n"
                + "    <serviceList>\n"
                + "      <service>\n"
                + "        <serviceType>" + AV_TRANSPORT + "</serviceType>\n"
                + "        <serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>\n"
                + "        <SCPDURL>/AVTransport/scpd.xml</SCPDURL>\n"
                + "        <controlURL>" + CONTROL_PATH + "</controlURL>\n"
                + "        <eventSubURL>/AVTransport/event</eventSubURL>\n"
                + "      </service>\n"
                + "    </serviceList>\n"
                + "  </device>\n"
                + "</root>\n";
    }

    // ---------------------------------------------------------------- AVTransport

    private void control(OutputStream out, byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // The action is taken from the first element in the SOAP Body; the SOAPACTION header that
        // UPnP control requests carry is not checked, and the InstanceID argument is ignored.
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element soapBody = (Element) document.getElementsByTagNameNS("*", "Body").item(0);
        Element action = soapBody == null ? null : firstElement(soapBody);
        String name = action == null ? "" : action.getLocalName();
        if ("SetAVTransportURI".equals(name)) {
            currentUri = argument(action, "CurrentURI");
            log("SetAVTransportURI " + currentUri);
            log("  metadata " + argument(action, "CurrentURIMetaData"));
            respond(out, 200, "OK", soapResponse(name));
        } else if ("Play".equals(name)) {
            final String uri = currentUri;
            if (uri == null) {
                respond(out, 500, "Internal Server Error", soapFault(701, "Transition not available"));
                return;
            }
            log("Play " + uri);
            // After answering, the renderer reads the whole resource into memory in a single fetch
            // and reports no playing state afterwards, where a TV would stream the media and play
            // it.
            respond(out, 200, "OK", soapResponse(name));
            startThread("StandInRenderer-fetch", new Runnable() {
                @Override
                public void run() {
                    fetch(uri);
                }
            });
        } else {
            respond(out, 500, "Internal Server Error", soapFault(401, "Invalid Action"));
        }
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String argument(Element action, String name) {
        for (Node n = action.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                return n.getTextContent();
            }
        }
        return null;
    }

    private static String soapResponse(String action) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + "Response xmlns:u=\"" + AV_TRANSPORT + "\"/></s:Body></s:Envelope>";
    }

    private static String soapFault(int code, String description) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                + "<errorCode>" + code + "</errorCode><errorDescription>" + description + "</errorDescription>"
                + "</UPnPError></detail></s:Fault></s:Body></s:Envelope>";
    }

    /**
     * Fetches the URL as a TV would and reports what arrived.
     */
    private void fetch(String uri) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            byte[] bytes;
            String contentType;
            long contentLength;
            try {
                int code = connection.getResponseCode();
                if (code != 200) {
                    log("fetch " + uri + ": HTTP " + code);
                    return;
                }
                contentType = connection.getContentType();
                contentLength = connection.getContentLengthLong();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    data.write(buffer, 0, n);
                }
                in.close();
                bytes = data.toByteArray();
            } finally {
                connection.disconnect();
            }
            log("received " + bytes.length + " bytes (Content-Type " + contentType + ", Content-Length "
                    + contentLength + ") sha256 " + sha256(bytes) + " from " + uri);
            if (outputDir != null) {
                String name = uri.substring(uri.lastIndexOf('/') + 1);
                int query = name.indexOf('?');
                if (query >= 0) {
                    name = name.substring(0, query);
                }
                name = new File(URLDecoder.decode(name, "UTF-8")).getName();
                if (name.length() == 0) {
                    name = "received.bin";
                }
                outputDir.mkdirs();
                File file = new File(outputDir, name);
                FileOutputStream fileOut = new FileOutputStream(file);
                try {
                    fileOut.write(bytes);
                } finally {
                    fileOut.close();
                }
                log("saved to " + file.getAbsolutePath());
            }
            receivedBytes = bytes;
            received.add(bytes);
        } catch (IOException e) {
            log("fetch " + uri + " failed: " + e);
        }
    }

    private static String sha256(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Arguments: [friendlyName] [ssdpPort] [outputDir]; runs until the process is killed.
     */
    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Stand-in TV";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        File output = args.length > 2 ? new File(args[2]) : null;
        final StandInRenderer renderer = new StandInRenderer(name, port, output);
        int ssdpPort = renderer.start();
        log("start the app with -Dswitcher.local.ip=127.0.0.1 -Dswitcher.renderer.ssdp=127.0.0.1:" + ssdpPort);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                renderer.stop();
            }
        }));
        Thread.currentThread().join();
    }
}
