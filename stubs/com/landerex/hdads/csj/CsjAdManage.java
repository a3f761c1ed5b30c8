// Stand-in for the CSJ (Pangle) ad SDK init. There is no SDK to start, so init reports success to
// the callback at once.
package com.landerex.hdads.csj;

import android.content.Context;

import com.landerex.hdads.OnAdSdkInitCallback;

public class CsjAdManage {

    private static CsjAdManage csjAdManage;

    public static CsjAdManage getAdManage() {
        if (csjAdManage == null) {
            csjAdManage = new CsjAdManage();
        }
        return csjAdManage;
    }

    public void init(Context context, OnAdSdkInitCallback callback) {
        if (callback != null) {
            callback.initSuccess();
        }
    }
}
