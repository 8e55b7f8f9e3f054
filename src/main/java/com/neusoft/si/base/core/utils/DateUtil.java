/*
 * Parses date strings with a given pattern and shifts a date by a Calendar field while keeping its
 * format. Each call builds its own SimpleDateFormat, because that class is not thread-safe.
 */
package com.neusoft.si.base.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 按格式解析日期字符串，如 ("201703", "yyyyMM")
     */
    public static Date getDateByFormat(String date, String pattern) throws ParseException {
        // The format is lenient by default, so an out-of-range value rolls over, e.g. "201713"
        // with "yyyyMM" parses as January 2018.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.parse(date);
    }

    /**
     * 把日期字符串在某个字段上偏移后按同一格式输出，
     * 如 ("201703", "yyyyMM", Calendar.MONTH, -3) 得 "201612"
     *
     * @param calendarField Calendar 的字段，如 Calendar.MONTH
     * @param offset        偏移量，可为负
     */
    public static String getStringByOffset(String date, String pattern, int calendarField, int offset)
            throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // The string is parsed in the default time zone, and text after the matched pattern is
        // ignored.
        calendar.setTime(format.parse(date));
        // Calendar.add carries into higher fields, e.g. March 2017 minus 3 months moves back
        // across the year to December 2016.
        calendar.add(calendarField, offset);
        return format.format(calendar.getTime());
    }
}
