/*
 * Formats millisecond timestamps with a chosen pattern and turns counts of seconds into Chinese
 * duration text.
 */
package com.norreno.store.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtil {

    private DateUtil() {
    }

    public enum DatePattern {
        /**
         * 2019-05-06 13:20:05
         */
        ALL_TIME("yyyy-MM-dd HH:mm:ss"),
        /**
         * 2019-05-06 13:20
         */
        ONLY_MINUTE("yyyy-MM-dd HH:mm"),
        /**
         * 05-06
         */
        ONLY_MONTH_DAY("MM-dd"),
        /**
         * 13:20
         */
        ONLY_HOUR_MINUTE("HH:mm"),
        /**
         * 05月06日 13:20:05
         */
        ONLY_MONTH_SEC_CN("MM月dd日 HH:mm:ss");

        /**
         * Private, so callers choose a constant instead of passing a raw pattern string.
         */
        private final String pattern;

        DatePattern(String pattern) {
            this.pattern = pattern;
        }
    }

    /**
     * 毫秒时间戳按格式转为字符串
     */
    public static String longTostring(long millis, DatePattern pattern) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state. It
        // uses the device's default time zone.
        return new SimpleDateFormat(pattern.pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 秒数转为时长文字，只写不为 0 的单位，如 5400 得 "1小时30分"，90 得 "1分30秒"
     */
    public static String getTimeContentBySecond(long second) {
        // For 3661: hour is 1, minute is 61 / 60 = 1 and sec is 1, which gives "1小时1分1秒".
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) sb.append(hour).append("小时");
        if (minute > 0) sb.append(minute).append("分");
        // The length check makes 0 give "0秒" instead of an empty string, while 3600 gives only
        // "1小时".
        if (sec > 0 || sb.length() == 0) sb.append(sec).append("秒");
        return sb.toString();
    }
}
