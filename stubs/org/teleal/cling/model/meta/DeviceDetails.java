// Stand-in for DeviceDetails (org.teleal.cling.model.meta) of Cling 1.x, which no registry here serves:
// the details read from a device description, of which the code shows only the friendly name.
package org.teleal.cling.model.meta;

public class DeviceDetails {

    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    /**
     * The description's friendlyName, the name a person gave the device (e.g. "Living room TV").
     */
    public String getFriendlyName() {
        return friendlyName;
    }
}
