package com.landerex.lib.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.IntentUtils;

/**
 * Remembers which permission requests the user has refused. After a refusal the screens stop
 * asking at runtime and offer the app's system settings page instead.
 */
public class PermissionCheck {

    private static final String PERMISSION_APPLY_PREFIX = "permission_apply_";

    /**
     * 标记权限已申请并被拒绝
     *
     * @param permission a permission name, or a key of the caller's own for a group of them
     */
    public static void markingPermissionApply(Activity activity, String permission) {
        PreferenceUtils.setPrefBoolean(activity, PERMISSION_APPLY_PREFIX + permission, true);
    }

    /**
     * 是否需要前往系统设置开启权限
     *
     * @return true when a refusal was marked for permission and it is still not granted. A key
     * that is no permission name never counts as granted, so it returns true once marked.
     */
    public static boolean PermissionValidation(Activity activity, String permission) {
        boolean refused = PreferenceUtils.getPrefBoolean(activity
                , PERMISSION_APPLY_PREFIX + permission, false);
        return refused && ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限被拒绝后提示前往设置
     *
     * @param message why the permission is needed; confirming opens the app's settings page
     */
    public static void PermissionRefuseDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtils.toSelfSetting(activity);
                    }
                })
                .show();
    }
}
