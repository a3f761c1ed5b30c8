/*
 * Works with clock strings and time spans through java.text and Calendar, in the device's default
 * time zone and locale. checkTime tests whether the current minute falls in a daily HH:mm-HH:mm
 * window. compareDate and getDate compare or format the present moment in a caller's pattern. The
 * three dateDiff methods parse two strings in one pattern and split their millisecond gap into
 * days, hours, minutes and seconds, each returning a different piece.
 */
package com.landerex.hdads.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String DATE_FORMAT_1 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_2 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_3 = "HH:mm" ;

    /**
     * 检查时间是否在当前系统时间区间内// 时间格式 时:分-时:分 ( 00:00-23:26 )
     * @param time 时间区间
     * @return
     */
    public static boolean checkTime(String time ){
        // Needs a '-' and a ':' on each side; without them this throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException, since
        // nothing is caught.
        String[] split = time.split("-");
        String start = split[0];
        String end = split[1];

        String[] strStart = start.split(":");
        String[] strEnd = end.split(":");
        int starahour = Integer.parseInt(strStart[0]);
        int starhminute = Integer.parseInt(strStart[1]);
        int endhour = Integer.parseInt(strEnd[0]);
        int endminute = Integer.parseInt(strEnd[1]);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());  // 当前系统时间
        int nowhour = cal.get(Calendar.HOUR_OF_DAY);      // 24 小时制
        int nowminute = cal.get(Calendar.MINUTE);

        int allstarminute = starahour * 60 + starhminute ;
        int allendminute = endhour* 60 + endminute;
        int allnowminute = nowhour * 60 + nowminute ;
        // An empty window such as 08:00-08:00 is treated as never active rather than as the whole
        // day.
        if (allstarminute == allendminute){
            return false;
        }

        // For 22:00-06:00 at 01:30: start 1320, end 360 becomes 1800, now 90 becomes 1530, and
        // 1320 <= 1530 <= 1800 gives true; both ends are inclusive to the minute.
        if (allendminute < allstarminute){ // 时间经过零点
            allendminute += 60 * 24 ;
            if (allnowminute < allstarminute){ // 当前时间在零点之后
                allnowminute += 60 * 24 ;
            }
        }
        // 限制时间区间 min1 <= 设置当前时间 <= min2
        return allnowminute>=allstarminute && allnowminute <=allendminute;
    }
    /**
     * 比较日期格式大小
     * @param date
     * @param sdformat 时间格式 DATE_FORMAT_1
     * @return
     */
    public static boolean compareDate(String date ,String sdformat) {
        try {
            DateFormat df = new SimpleDateFormat(sdformat);
            // Formatting now and parsing it back drops the fields the pattern lacks, so with
            // DATE_FORMAT_1 today becomes midnight and a date equal to today returns false.
            Date today = df.parse(df.format(new Date()));
            Date enddate = df.parse(date);
            if (enddate.before(today)) {
                System.out.print("早于今天");
                return true;
            }else{
                System.out.print("晚于今天");
            }
        } catch (Exception exception) {
        }
        // Reached when the date is today or later, and also when parsing fails, since the
        // exception is swallowed.
        return false;
    }

    /**
     * 获取当前系统时间
     * @param sdformat 格式 DATE_FORMAT_1
     * @return
     */
    public static String getDate(String sdformat){
        SimpleDateFormat sdf = new SimpleDateFormat(sdformat); // 用的时候注意修改时间格式
        String format = sdf.format(new Date());
        return format;
    }

    /**
     *
     * @param startDate yyyy-MM-dd HH:mm:ss
     * @param endDate yyyy-MM-dd HH:mm:ss
     * @return 相差的天数，解析失败返回 0
     */
    public static long dateDiffDay(String startDate, String endDate,String sdformat ){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdformat);
        long start = 0;
        long end = 0 ;
        long days = 500 ;
        try {
            start = simpleDateFormat.parse(startDate).getTime();
            end = simpleDateFormat.parse(endDate).getTime() ;
            long diffTime = end - start ;
            // Integer division truncates toward zero: a gap of 90,000,000 ms gives 1 day, and the
            // same gap negated gives -1.
            days = diffTime/(1000*60*60*24);
            long hours = (diffTime-days*(1000*60*60*24))/(1000*60*60);
            long minutes = (diffTime-days*(1000*60*60*24)-hours*(1000*60*60))/(1000*60);
            long seconds = (diffTime%(1000*60*60*24)%(1000*60*60)%(1000*60))/1000;
        } catch (ParseException e) {
            // A parse failure reports 0 days, the same as two times less than a day apart.
            days = 0 ;
        }
        return days ;
    }

    /**
     *
     * @param startDate yyyy-MM-dd HH:mm:ss
     * @param endDate yyyy-MM-dd HH:mm:ss
     * @return 不足一小时部分的分钟与秒合计的秒数，解析失败返回 40
     */
    public static long dateDiffSec(String startDate, String endDate,String sdformat ){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdformat);
        long start = 0;
        long end = 0 ;
        long days = 500 ;
        long seconds;
        try {
            start = simpleDateFormat.parse(startDate).getTime();
            end = simpleDateFormat.parse(endDate).getTime() ;
            long diffTime = end - start ;
            days = diffTime/(1000*60*60*24);
            long hours = (diffTime-days*(1000*60*60*24))/(1000*60*60);
            long minutes = (diffTime-days*(1000*60*60*24)-hours*(1000*60*60))/(1000*60);
            seconds = (diffTime%(1000*60*60*24)%(1000*60*60)%(1000*60))/1000;
            // Only the part below one hour is returned: a gap of 1 h 2 min 5 s gives 2*60+5 = 125,
            // and so does 3 h 2 min 5 s.
            seconds  = minutes * 60 + seconds ;
        } catch (ParseException e) {
            seconds = 40 ; //可自行修改验证时间
        }
        return seconds ;
    }

    /**
     *
     * @param startTime yyyy-MM-dd HH:mm:ss
     * @param endTime yyyy-MM-dd HH:mm:ss
     * @return 不足一小时部分的分钟数
     */
    public static long dateDiff(String startTime,String endTime, String pattern) throws Exception{
        //按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(pattern);  // String pattern = "yyyy-MM-dd HH:mm:ss" 或者 "yyyy-MM-dd"
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        long day = 0;//天
        long hour = 0;//时
        long min = 0;//分
        long sec = 0;//秒

        //获得两个时间的毫秒时间差异
        diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
        day = diff / nd;//计算差多少天
        hour = diff % nd / nh;//计算差多少小时
        min = diff % nd % nh / nm;//计算差多少分钟
        sec = diff % nd % nh % nm / ns;//计算差多少秒
        //输出结果
        System.out.println(startTime +" ~ "+ endTime +"时间间隔："+"\n"+ day + "天" + hour + "小时" + min + "分钟"+sec+"秒");

        // Only the minute field of the remainder is returned, so 1 h 2 min 5 s gives 2; day, hour
        // and second are only printed.
        return min;
    }

    /**
     * 返回指定日期是星期几
     * @return
     * 星期名称，date 格式 yyyy-MM-dd
     */
    public static String getWeekday(String date) {
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        // Pattern E gives the short weekday name in the default locale, so the text differs
        // between locales; an unparsable date returns an empty string.
        SimpleDateFormat wm = new SimpleDateFormat("E");
        Date time = null;
        try {
            time = fm.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return wm.format(time);
    }

}
