package com.landerex.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具
 */
public class TimeUtils {

    /**
     * 时间状态
     * Label of a file time in the recent-file lists: "今天 HH:mm" for today, "昨天 HH:mm" for
     * yesterday, "MM-dd HH:mm" earlier this year and "yyyy-MM-dd HH:mm" before that.
     *
     * @param time milliseconds since the epoch
     */
    public static String getTimeStateNew(long time) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(now, target)) {
            return "今天 " + clock;
        }
        if (isSameDay(yesterday, target)) {
            return "昨天 " + clock;
        }
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
