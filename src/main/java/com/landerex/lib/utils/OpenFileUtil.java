/*
 * Maps a file's extension to a MIME type and opens the file with another app through IntentUtils.
 * getMIMEType lowercases the extension that FileUtils.parseFormat returns. It looks that extension
 * up first in the fixed MIME_MAP table, then in Android's MimeTypeMap, and falls back to the
 * wildcard type. The table is filled once in the static block and is only read afterwards.
 */
package com.landerex.lib.utils;

import android.app.Activity;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 根据后缀名打开文件
 */
public class OpenFileUtil {

    /**
     * Wildcard type for files with no extension or an unknown one, so the view intent can match
     * apps that accept any type.
     */
    private static final String ALL_TYPE = "*/*";

    //后缀名与MIME类型对照表
    private static final Map<String, String> MIME_MAP = new HashMap<>();

    static {
        // Keys are lowercase and have no dot, matching what getMIMEType looks up; entries here
        // take precedence over MimeTypeMap.
        MIME_MAP.put("apk", "application/vnd.android.package-archive");
        MIME_MAP.put("txt", "text/plain");
        MIME_MAP.put("log", "text/plain");
        MIME_MAP.put("xml", "text/xml");
        MIME_MAP.put("htm", "text/html");
        MIME_MAP.put("html", "text/html");
        MIME_MAP.put("pdf", "application/pdf");
        MIME_MAP.put("doc", "application/msword");
        MIME_MAP.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_MAP.put("xls", "application/vnd.ms-excel");
        MIME_MAP.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_MAP.put("ppt", "application/vnd.ms-powerpoint");
        MIME_MAP.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_MAP.put("wps", "application/vnd.ms-works");
        MIME_MAP.put("dwg", "image/vnd.dwg");
        MIME_MAP.put("zip", "application/zip");
        MIME_MAP.put("rar", "application/x-rar-compressed");
        MIME_MAP.put("7z", "application/x-7z-compressed");
        MIME_MAP.put("gz", "application/gzip");
        MIME_MAP.put("tar", "application/x-tar");
        MIME_MAP.put("jpg", "image/jpeg");
        MIME_MAP.put("jpeg", "image/jpeg");
        MIME_MAP.put("png", "image/png");
        MIME_MAP.put("gif", "image/gif");
        MIME_MAP.put("bmp", "image/bmp");
        MIME_MAP.put("webp", "image/webp");
        MIME_MAP.put("heic", "image/heic");
        MIME_MAP.put("mp3", "audio/mpeg");
        MIME_MAP.put("wav", "audio/x-wav");
        MIME_MAP.put("m4a", "audio/mp4");
        MIME_MAP.put("aac", "audio/aac");
        MIME_MAP.put("amr", "audio/amr");
        MIME_MAP.put("ogg", "audio/ogg");
        MIME_MAP.put("flac", "audio/flac");
        MIME_MAP.put("wma", "audio/x-ms-wma");
        MIME_MAP.put("mp4", "video/mp4");
        MIME_MAP.put("3gp", "video/3gpp");
        MIME_MAP.put("avi", "video/x-msvideo");
        MIME_MAP.put("mkv", "video/x-matroska");
        MIME_MAP.put("mov", "video/quicktime");
        MIME_MAP.put("wmv", "video/x-ms-wmv");
        MIME_MAP.put("flv", "video/x-flv");
        MIME_MAP.put("rmvb", "application/vnd.rn-realmedia-vbr");
        MIME_MAP.put("vcf", "text/x-vcard");
    }

    /**
     * 根据文件后缀名获得对应的MIME类型
     *
     * @return the type for the file's extension (any case), or the wildcard type ALL_TYPE when
     * the extension is unknown
     */
    public static String getMIMEType(File file) {
        // Only the name is passed, so parseFormat returns the text after its last dot, and
        // Locale.US keeps the lowercasing independent of the device language; for example
        // "Report.PDF" gives "pdf".
        String extension = FileUtils.parseFormat(file.getName()).toLowerCase(Locale.US);
        // A name with no dot, or one ending in a dot, gives an empty extension.
        if (extension.length() == 0) {
            return ALL_TYPE;
        }
        String type = MIME_MAP.get(extension);
        if (type == null) {
            // Extensions missing from the table, for example "csv", are looked up in the
            // platform's table.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type != null ? type : ALL_TYPE;
    }

    /**
     * 用其它应用打开文件，类型由后缀名决定
     */
    public static void openFile(Activity activity, File file) {
        // IntentUtils.openFile turns the file into a FileProvider uri and starts a view intent
        // with this type.
        IntentUtils.openFile(activity, file, getMIMEType(file));
    }
}
