// Stand-in for the GDT (Tencent) ad SDK init. There is no SDK to start, so init reports success to
// the callback at once.
package com.landerex.hdads.gdt;

import android.content.Context;

import com.landerex.hdads.OnAdSdkInitCallback;

public class GDTAdManage {

    private static GDTAdManage gdtAdManage;

    public static GDTAdManage getAdManage() {
        if (gdtAdManage == null) {
            gdtAdManage = new GDTAdManage();
        }
        return gdtAdManage;
    }

    public void init(Context context, OnAdSdkInitCallback callback) {
        if (callback != null) {
            callback.initSuccess();
        }
    }
}
