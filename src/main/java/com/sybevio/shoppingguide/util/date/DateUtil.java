/*
 * Reads month and day fields from a millisecond timestamp and formats date and time texts, all in
 * the device's default time zone.
 */
package com.sybevio.shoppingguide.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类，参数均为毫秒时间戳
 */
public class DateUtil {

    public static int getMonth(long millis) {
        // Calendar counts months from 0, hence the +1: January reads 0 and is returned as 1.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(long millis) {
        // Each call builds its own formatter, so calls from different threads share no
        // SimpleDateFormat.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINESE).format(new Date(millis));
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
