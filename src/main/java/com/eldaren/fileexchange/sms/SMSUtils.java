/*
 * Asks the user to make an app the default SMS app, and reads which package currently holds that
 * role. Results come back to the calling activity's onActivityResult with the supplied request
 * code.
 */
package com.eldaren.fileexchange.sms;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;

import androidx.annotation.RequiresApi;

import com.landerex.lib.utils.AndroidUtil;

public class SMSUtils {
    public static final String METHOD_SET_DEFAULT = "setDefaultApplication";
    public static final String CLASS_SMS_MANAGER = "com.android.internal.telephony.SmsApplication";

    /**
     * 设置前需要进行判断当前界面是否已经是默认的短信应用了
     * @param activity
     * @param packageName
     * @param REQUEST_SMS
     */
    public static void setDefaultSMS(Activity activity,String packageName,int REQUEST_SMS) {
        // When AndroidUtil.IsQ() is true, the role-manager request is used and packageName is not
        // passed on. Otherwise the change-default intent names the package explicitly.
        if (AndroidUtil.IsQ()) {
            setDefaultSms(activity, REQUEST_SMS);
            return;
        }
        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
                packageName);
        activity.startActivityForResult(intent,REQUEST_SMS);
    }

    /**
     * 获取当前系统默认的短信应用
     * @param context 上下文
     * @return 返回包包名
     */
    public static String getSystemSmsApp(Context context){
        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        return defaultSmsPackage;
    }

    /**
     * Asks for ROLE_SMS on behalf of the calling application rather than for a named package.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static void setDefaultSms(Activity activity, int REQUEST_SMS) {
        Intent roleRequestIntent = activity.getApplication().getSystemService(RoleManager.class)
                .createRequestRoleIntent(RoleManager.ROLE_SMS);
        activity.startActivityForResult(roleRequestIntent, REQUEST_SMS);
    }
}
