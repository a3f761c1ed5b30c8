// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry here
// serves: the result of an XXPermissions request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called when at least one of the requested permissions is granted.
     *
     * @param permissions the granted permissions
     * @param allGranted  true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Called when at least one of the requested permissions is denied.
     *
     * @param permissions   the denied permissions
     * @param doNotAskAgain true when one of them is denied for good (the system no longer shows
     *                      its request dialog, so only the app settings can grant it)
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
