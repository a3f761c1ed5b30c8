/*
 * Broadcast receiver whose onReceive is empty, so every delivered broadcast is ignored.
 */
package com.eldaren.fileexchange.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//应该是一个接收彩信的广播接收机
public class MmsReceiver extends BroadcastReceiver {
    public MmsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
