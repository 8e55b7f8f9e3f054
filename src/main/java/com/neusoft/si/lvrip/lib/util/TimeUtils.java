/*
 * Reformats a date range for display, falling back to the raw text when a date cannot be parsed.
 */
package com.neusoft.si.lvrip.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间的显示
 */
public class TimeUtils {

    private static final String DISPLAY_FORMAT = "yyyy年MM月dd日";

    /**
     * 认证期间的显示文字：按format解析start和end，显示为"yyyy年MM月dd日"，中间用between连接；
     * 解析不了的日期原样显示
     */
    public static String getDisByType(String start, String end, String format, String between) {
        // With format yyyyMMdd and between "-", 20200101 and 20201231 become
        // 2020年01月01日-2020年12月31日; a null between adds nothing.
        return display(start, format) + (between == null ? "" : between) + display(end, format);
    }

    private static String display(String time, String format) {
        if (time == null) {
            return "";
        }
        try {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.CHINA);
            // Strict parsing rejects 20201301 instead of rolling it into the next year, so that
            // text is shown raw; a null or invalid pattern also returns the input.
            parser.setLenient(false);
            return new SimpleDateFormat(DISPLAY_FORMAT, Locale.CHINA).format(parser.parse(time));
        } catch (ParseException | IllegalArgumentException | NullPointerException e) {
            return time;
        }
    }
}
