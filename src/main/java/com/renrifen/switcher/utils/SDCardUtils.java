/*
 * Turns a folder path into a display label: a handful of well-known public storage folders get
 * fixed labels, and any other path falls back to its last segment.
 */
package com.renrifen.switcher.utils;

import android.os.Environment;

/**
 * 获取文件夹显示名称
 */
public class SDCardUtils {

    /**
     * A path without a slash comes back whole, because lastIndexOf returns -1 and substring starts
     * at 0; a trailing slash gives an empty name. A null path throws.
     */
    public static String getSDCardFolderName(String folderPath) {
        String name = folderPath.substring(folderPath.lastIndexOf("/")+1);
        if(folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())){
            return "下载";
        }else if(folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())){
            return  "相册";
        }else if(folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/Camera")){
            return "相机";
        }else if(folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/Screenshots")){
            return "截图";
        }else if(folderPath.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()+"/Screenshots")){
            return "截图";
        }else if(name.equals("WeiXin")){
            return "微信";
        } else {
            return name;
        }
    }
}
