/*
 * Empty activity that adds no behavior beyond the platform Activity.
 */
package com.eldaren.fileexchange.sms;

import android.app.Activity;

//发送短信的界面
public class ComposeSmsActivity extends Activity {
    public ComposeSmsActivity() {
    }
}
