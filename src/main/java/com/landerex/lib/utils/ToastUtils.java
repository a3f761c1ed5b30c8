package com.landerex.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.landerex.lib.application.HdBaseApplication;

/**
 * 提示工具
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 显示短提示
     * May be called from any thread; the toast is shown on the main thread with the application
     * context.
     */
    public static void showToast(final String message) {
        if (TextUtils.isEmpty(message) || HdBaseApplication.getApp() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(HdBaseApplication.getApp(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(HdBaseApplication.getApp(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
