package com.landerex.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 毫秒时间转字符串
     *
     * @param time    milliseconds since the epoch
     * @param pattern SimpleDateFormat pattern, for example "yyyy-MM-dd HH:mm"
     */
    public static String getLongToString(long time, String pattern) {
        return getDate(new Date(time), pattern);
    }

    /**
     * 日期转字符串
     *
     * @param pattern SimpleDateFormat pattern, for example "yyyy-MM-dd"
     */
    public static String getDate(Date date, String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    /**
     * 秒数转时长
     *
     * @param second a duration in seconds
     * @return "mm:ss", or "HH:mm:ss" from one hour on; 14 gives "00:14"
     */
    public static String secondToTime(int second) {
        if (second < 0) {
            second = 0;
        }
        int hours = second / 3600;
        int minutes = (second % 3600) / 60;
        int seconds = second % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
