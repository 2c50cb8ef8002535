/*
 * Formats and parses dates with SimpleDateFormat, using Locale.CHINESE and the default time zone.
 * Every method creates a fresh formatter per call, so no formatter instance is shared between
 * threads. A parse error prints a stack trace and returns a fallback value instead of throwing.
 */
package com.dravara.android.tv.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取一个月前
     *
     * @return
     */
    public static String getMonthAgo() {
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        //减一个月
        calendar.add(Calendar.MONTH,-1);
        return dFormat.format(calendar.getTime());
    }

    /**
     * 将日期格式的字符串进行格式化
     *
     * @param olddatePattern 旧日期格式
     * @param newdatePattern 新日期格式
     * @param dateString     日期字符串
     * @return 转换后的日期字符串
     * 举例： 20110622093000 -> 2011-06-22 09:30:00
     */
    public static String formatDate(String olddatePattern, String newdatePattern, String dateString) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(olddatePattern, Locale.CHINESE);
            // If parsing fails, the assignment below is skipped and the input string is returned
            // unchanged; a null dateString comes back as null.
            Date d = sdf1.parse(dateString);
            SimpleDateFormat sdf2 = new SimpleDateFormat(newdatePattern, Locale.CHINESE);
            dateString = sdf2.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * @Description 将String类型转换为Date型
     * @param date
     * @param pattern
     * @return
     */
    public static Date stringToDate(String date, String pattern)
    {
        // Starts as the current time, so a failed parse returns now and never null. parse reads
        // only as much text as the pattern needs and ignores anything after it.
        Date dateOut = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
            dateOut = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateOut;
    }

    public static Calendar stringToCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            // An unparseable string gives a calendar set to the current time, because stringToDate
            // falls back to now.
            calendar.setTime(stringToDate(date, pattern));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
