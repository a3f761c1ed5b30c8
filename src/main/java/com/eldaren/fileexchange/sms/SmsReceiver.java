/*
 * Receiver stub; onReceive does nothing, so incoming broadcasts are accepted and dropped.
 */
package com.eldaren.fileexchange.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//接收短信的广播接收机，目前不做处理
public class SmsReceiver extends BroadcastReceiver {
    public SmsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
