/*
 * Service stub: onBind returns null, so binding is refused, and the service does nothing else.
 */
package com.eldaren.fileexchange.sms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

//这个应该是默认发送短信的
public class HeadlessSmsSendService extends Service {
    public HeadlessSmsSendService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
