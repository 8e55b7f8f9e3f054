/*
 * Static string helpers: an emptiness test and a date re-formatter that pads month and day.
 */
package com.neusoft.tianjin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 判断字符串是否为null或空串。只含空格的字符串不算空。
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 把不补零的日期（yyyy-M-d，如"1960-3-7"）转换为补零的yyyy-MM-dd（"1960-03-07"）。
     * 无法解析时原样返回。
     */
    public static String getStringDate1(String dateStr) {
        // Fresh formatters on each call mean callers share no formatter state.
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Lenient parsing also accepts padded input, so "1960-03-07" comes back the same, and
            // "1960-13-7" rolls over to "1961-01-07". A null dateStr throws instead of being
            // returned.
            return outFormat.format(inFormat.parse(dateStr));
        } catch (ParseException e) {
            return dateStr;
        }
    }
}
