package com.landerex.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionsUtils {

    /**
     * 权限是否已授予
     */
    public static boolean isGrantedPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限是否全部已授予
     *
     * @return true when every permission of the array is granted, also for an empty array
     */
    public static boolean isGrantedPermissions(Context context, String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (!isGrantedPermissions(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
