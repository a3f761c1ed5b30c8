package com.landerex.lib.media;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * 媒体文件工具
 */
public class MediaUtils {

    /**
     * 获取音视频时长
     *
     * @param path path of an audio or video file
     * @return the duration in milliseconds, or 0 when the file has none or cannot be read
     */
    public static int getMediaDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (TextUtils.isEmpty(duration)) {
                return 0;
            }
            return Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
