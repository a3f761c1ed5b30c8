// Stand-in for Device (org.teleal.cling.model.meta) of Cling 1.x, which no registry here serves: one UPnP
// media renderer that com.eldaren.projection.ProjectionScreenManage found on the network and built from
// the device description it fetched.
package org.teleal.cling.model.meta;

import java.net.URL;

/**
 * A media renderer found by an SSDP search: its unique device name, its details (friendly name)
 * and the control URL of its AVTransport service, where play commands are sent.
 */
public class Device {

    private final String udn;
    private final DeviceDetails details;
    private final URL avTransportControlUrl;

    public Device(String udn, DeviceDetails details, URL avTransportControlUrl) {
        this.udn = udn;
        this.details = details;
        this.avTransportControlUrl = avTransportControlUrl;
    }

    /**
     * The UDN of the description, e.g. "uuid:…"; the same device answers with the same UDN on
     * every search.
     */
    public String getUdn() {
        return udn;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /**
     * The AVTransport controlURL, already resolved against the description's location.
     */
    public URL getAvTransportControlUrl() {
        return avTransportControlUrl;
    }
}
