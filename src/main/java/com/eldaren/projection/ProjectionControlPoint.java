package com.eldaren.projection;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 投屏网络部分
 * The network side of ProjectionScreenManage, in plain java.net so that it runs without Android:
 * finds UPnP media renderers with SSDP and reads their device descriptions, serves one local file
 * over HTTP from this phone, and tells a renderer to play it through its AVTransport service
 * (SetAVTransportURI, then Play). Every method blocks; ProjectionScreenManage calls them on its
 * background threads.
 */
public class ProjectionControlPoint {

    private static final Logger LOG = Logger.getLogger("ProjectionControlPoint");

    public static final String SSDP_ADDRESS = "239.255.255.250";
    public static final int SSDP_PORT = 1900;
    private static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    // Renderers answer within MX seconds; the search listens one second longer.
    private static final int MX = 3;
    private static final int HTTP_TIMEOUT = 5000;

    public interface OnDeviceFoundListener {
        void onDeviceFound(Device device);
    }

    // Serves the file of the last cast; the next cast closes it.
    private ServerSocket mFileServer;

    /**
     * Sends an M-SEARCH for media renderers to every target (the multicast group, and any unicast
     * address the caller adds) and, for MX + 1 seconds, reads the answers. For each new LOCATION the
     * device description is fetched; a renderer with an AVTransport service is passed to the
     * listener, on this thread, once per UDN. A target that cannot be reached is skipped.
     *
     * @param bindAddress the local address to send from, or null for any
     */
    public void search(InetAddress bindAddress, List<InetSocketAddress> targets, OnDeviceFoundListener listener) throws IOException {
        String request = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + SSDP_ADDRESS + ":" + SSDP_PORT + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + MX + "\r\n"
                + "ST: " + MEDIA_RENDERER + "\r\n\r\n";
        byte[] data = request.getBytes(StandardCharsets.US_ASCII);
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(bindAddress, 0));
        try {
            // SSDP runs over UDP, so each request is sent twice as the UPnP architecture advises.
            for (int i = 0; i < 2; i++) {
                for (InetSocketAddress target : targets) {
                    try {
                        socket.send(new DatagramPacket(data, data.length, target));
                    } catch (IOException e) {
                        LOG.log(Level.INFO, "M-SEARCH to " + target + " not sent", e);
                    }
                }
            }
            Set<String> locations = new HashSet<>();
            Set<String> udns = new HashSet<>();
            byte[] buffer = new byte[4096];
            long end = System.currentTimeMillis() + (MX + 1) * 1000L;
            long left;
            while ((left = end - System.currentTimeMillis()) > 0) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.setSoTimeout((int) left);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String location = header(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), "LOCATION");
                if (location == null || !locations.add(location)) {
                    continue;
                }
                try {
                    Device device = readDescription(new URL(location));
                    if (device != null && udns.add(device.getUdn())) {
                        listener.onDeviceFound(device);
                    }
                } catch (Exception e) {
                    LOG.log(Level.WARNING, "Device description " + location + " not read", e);
                }
            }
        } finally {
            socket.close();
        }
    }

    /**
     * The value of a header of an SSDP answer ("HTTP/1.1 200 OK" then "NAME: value" lines).
     */
    private static String header(String message, String name) {
        String[] lines = message.split("\r?\n");
        if (lines.length == 0 || !lines[0].startsWith("HTTP/")) {
            return null;
        }
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /**
     * Fetches a device description and builds the Device of the first MediaRenderer in it (the root
     * device or an embedded one) that has an AVTransport service.
     *
     * @return the device, or null when the description has no such renderer
     */
    public static Device readDescription(URL location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) location.openConnection();
        connection.setConnectTimeout(HTTP_TIMEOUT);
        connection.setReadTimeout(HTTP_TIMEOUT);
        Document document;
        try {
            InputStream in = connection.getInputStream();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // A description needs no outside DTD or entity: whatever one names is read as empty,
            // so a device on the network can't make the phone read a file or fetch a URL.
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            document = builder.parse(in);
        } finally {
            connection.disconnect();
        }
        // Relative URLs in the description are taken against URLBase when it is given, else
        // against the description's own location.
        URL base = location;
        NodeList urlBase = document.getElementsByTagNameNS("*", "URLBase");
        if (urlBase.getLength() > 0 && urlBase.item(0).getTextContent().trim().length() > 0) {
            base = new URL(urlBase.item(0).getTextContent().trim());
        }
        NodeList devices = document.getElementsByTagNameNS("*", "device");
        for (int i = 0; i < devices.getLength(); i++) {
            Element device = (Element) devices.item(i);
            String deviceType = childText(device, "deviceType");
            if (deviceType == null || !deviceType.startsWith("urn:schemas-upnp-org:device:MediaRenderer:")) {
                continue;
            }
            Element serviceList = child(device, "serviceList");
            if (serviceList == null) {
                continue;
            }
            for (Node n = serviceList.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element) || !"service".equals(n.getLocalName())) {
                    continue;
                }
                String serviceType = childText((Element) n, "serviceType");
                String controlUrl = childText((Element) n, "controlURL");
                if (serviceType != null && serviceType.startsWith("urn:schemas-upnp-org:service:AVTransport:")
                        && controlUrl != null) {
                    return new Device(childText(device, "UDN"),
                            new DeviceDetails(childText(device, "friendlyName")),
                            new URL(base, controlUrl));
                }
            }
        }
        return null;
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String childText(Element parent, String localName) {
        Element element = child(parent, localName);
        return element == null ? null : element.getTextContent().trim();
    }

    /**
     * Serves the file from this phone at host and has the device play it: SetAVTransportURI with
     * the file's URL and its DIDL-Lite metadata, then Play.
     *
     * @param host        this phone's address, which the renderer connects to
     * @param title       the title shown by the renderer
     * @param contentType the file's MIME type, sent as Content-Type and in the protocolInfo
     * @param upnpClass   the item class, e.g. "object.item.videoItem"
     */
    public void cast(Device device, File file, String host, String title, String contentType, String upnpClass) throws IOException {
        if (!file.isFile()) {
            throw new IOException("Not a file: " + file);
        }
        String url = serveFile(file, host, contentType);
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"1\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + escape(title) + "</dc:title>"
                + "<upnp:class>" + upnpClass + "</upnp:class>"
                + "<res protocolInfo=\"http-get:*:" + escape(contentType) + ":*\" size=\"" + file.length() + "\">"
                + escape(url) + "</res>"
                + "</item></DIDL-Lite>";
        soap(device.getAvTransportControlUrl(), "SetAVTransportURI",
                "<InstanceID>0</InstanceID>"
                        + "<CurrentURI>" + escape(url) + "</CurrentURI>"
                        + "<CurrentURIMetaData>" + escape(metadata) + "</CurrentURIMetaData>");
        soap(device.getAvTransportControlUrl(), "Play",
                "<InstanceID>0</InstanceID><Speed>1</Speed>");
    }

    /**
     * Starts a small HTTP server on a free port of host that answers GET and HEAD for exactly this
     * file (everything else gets 404), and closes the server of the previous file.
     *
     * @return the file's URL
     */
    private synchronized String serveFile(final File file, String host, final String contentType) throws IOException {
        if (mFileServer != null) {
            mFileServer.close();
        }
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName(host));
        mFileServer = server;
        final String path = "/" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
        Thread acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    final Socket socket;
                    try {
                        socket = server.accept();
                    } catch (IOException e) {
                        return;
                    }
                    Thread connection = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            answer(socket, file, path, contentType);
                        }
                    }, "ProjectionFileConnection");
                    connection.setDaemon(true);
                    connection.start();
                }
            }
        }, "ProjectionFileServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return "http://" + host + ":" + server.getLocalPort() + path;
    }

    private static void answer(Socket socket, File file, String path, String contentType) {
        try {
            socket.setSoTimeout(HTTP_TIMEOUT * 2);
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            // The headers are read and dropped; only the request line matters here.
            String line = requestLine;
            while (line != null && line.length() > 0) {
                line = readLine(in);
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String method = parts.length > 1 ? parts[0] : "";
            String target = parts.length > 1 ? parts[1] : "";
            int query = target.indexOf('?');
            if (query >= 0) {
                target = target.substring(0, query);
            }
            boolean found = ("GET".equals(method) || "HEAD".equals(method))
                    && URLDecoder.decode(target, "UTF-8").equals(URLDecoder.decode(path, "UTF-8"));
            OutputStream out = socket.getOutputStream();
            if (!found) {
                out.write(("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return;
            }
            out.write(("HTTP/1.1 200 OK\r\n"
                    + "Content-Type: " + contentType + "\r\n"
                    + "Content-Length: " + file.length() + "\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            if ("GET".equals(method)) {
                InputStream fileIn = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = fileIn.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    fileIn.close();
                }
            }
            out.flush();
        } catch (IOException e) {
            LOG.log(Level.INFO, "File request not answered", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * One CRLF-terminated header line, or null at the end of the stream.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * Posts one AVTransport action to the control URL.
     *
     * @throws IOException when the renderer does not answer 200 (the message holds its answer)
     */
    private static void soap(URL controlUrl, String action, String arguments) throws IOException {
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + AV_TRANSPORT + "\">" + arguments
                + "</u:" + action + "></s:Body></s:Envelope>";
        byte[] body = envelope.getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) controlUrl.openConnection();
        connection.setConnectTimeout(HTTP_TIMEOUT);
        connection.setReadTimeout(HTTP_TIMEOUT);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(body.length);
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        connection.setRequestProperty("SOAPACTION", "\"" + AV_TRANSPORT + "#" + action + "\"");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                InputStream error = connection.getErrorStream();
                throw new IOException(action + " refused: HTTP " + code
                        + (error == null ? "" : " " + new String(readAll(error), StandardCharsets.UTF_8)));
            }
            readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
