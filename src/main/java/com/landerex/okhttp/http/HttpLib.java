package com.landerex.okhttp.http;

import android.content.Context;

import java.io.File;

/**
 * HTTP setup of the app: the application context and the folder for cached HTTP responses.
 * HdBaseApplication.initHttp calls init once before any request.
 */
public class HttpLib {

    private static Context mContext = null;
    private static File mCacheDir = null;

    /**
     * @param cacheDir folder for cached responses; created when missing
     */
    public static void init(Context context, String cacheDir) {
        mContext = context.getApplicationContext();
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mCacheDir = dir;
    }
}
