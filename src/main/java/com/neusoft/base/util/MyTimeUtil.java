/*
 * Converts between date strings and Date or Calendar values with SimpleDateFormat, mostly around
 * the compact yyyyMMddHHmmss form, and computes dates a number of months away from now. The parse
 * helpers return null or an empty string when parsing fails, while the format-converting methods
 * throw instead, so callers must check which kind they use.
 */
package com.neusoft.base.util;

import com.neusoft.si.base.core.utils.StrUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 自定义时间类
 */
public class MyTimeUtil {

	/** yyyyMMddHHmmss */
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
			"yyyyMMddHHmmss", Locale.getDefault());

	/**
	 * parse 时间
	 * 
	 * @param String
	 *            dateStr 时间
	 * @return 返回Date类型
	 */
	public static Date parseDateTime(String dateStr) {
		Date date = null;
		try {
			// Unparseable text gives null because the ParseException is swallowed, but a null
			// dateStr is not caught, since DateFormat.parse throws NullPointerException for it.
			date = DATE_TIME_FORMAT.parse(dateStr);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * parse datetime
	 * 
	 * @param String
	 *            datetimestr
	 * @return dateTime
	 */

	public static Date parseDateTime(String dateStr, String formatStr) {
		// A new formatter with the default locale is built per call, so any pattern can be used; a
		// malformed pattern throws IllegalArgumentException here.
		SimpleDateFormat tempFormat = new SimpleDateFormat(formatStr,
				Locale.getDefault());
		Date date = null;
		try {
			date = tempFormat.parse(dateStr);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * parse datetime int Calendar
	 * 
	 * @param String
	 *            datetimestr
	 * @return date time
	 */

	public static Calendar parseDateTimeToCalendar(String dateStr,
			String formatStr) {
		Calendar calendar = null;
		try {
			SimpleDateFormat tempFormat = new SimpleDateFormat(formatStr,
					Locale.getDefault());
			Date date = tempFormat.parse(dateStr);
			// The Calendar is only created after a successful parse, so failure returns null
			// rather than the current time.
			calendar = Calendar.getInstance();
			calendar.setTime(date);
		} catch (ParseException e) {
		}
		return calendar;
	}

	/**
	 * 将 yyyyMMddHHmmss 格式 转为 yyyy年MM月dd日格式
	 * 
	 * @param yyyyMMddHHmmss
	 * @throws Exception
	 */
	public static String transYyyyMMddHHmmss2NYR(String yyyyMMddHHmmss)
			throws Exception {

		if (StrUtil.isEmpty(yyyyMMddHHmmss)) {
			throw new Exception("时间不能为空！");
		}
		SimpleDateFormat df7 = new SimpleDateFormat("yyyy年MM月dd日");
		// Only the year, month and day of the parsed value are kept; the hour, minute and second
		// digits are dropped. A parse failure returns an empty string, whereas empty input throws.
		Date temp = MyTimeUtil.parseDateTime(yyyyMMddHHmmss);

		if (null != temp) {
			return df7.format(temp);
		} else {
			return "";
		}
	}

	/**
	 * 将date类型转为为String类型输出
	 * 
	 * @param date
	 *            date类型
	 * @param formatStr
	 *            时间格式化yyyy-MM-dd HH:mm:ss
	 * @return
	 * @throws Exception
	 */
	public static String formatDateString(Date date, String formatStr)
			throws Exception {
		if (formatStr == null || formatStr.equals("")) {
			throw new Exception("时间格式不能为空！");
		}
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		// A null date is passed straight to format without a check.
		return sdf.format(date);
	}

	/**
	 * 根据日期字符串生成当前字符串格式
	 * 
	 * @param datestr
	 *            时间字符串
	 * @param formatStr
	 *            格式化yyyy-MM-dd HH:mm:ss
	 * @return
	 * @throws Exception
	 */
	public static String formatDateBySubstr(String datestr, String formatStr)
			throws Exception {
		if (formatStr == null || formatStr.equals("")) {
			throw new Exception("时间格式不能为空！");
		}
		SimpleDateFormat sdf2Date = new SimpleDateFormat("yyyyMMddHHmmss");
		// Unlike parseDateTime, a ParseException here propagates to the caller.
		Date date = sdf2Date.parse(datestr);
		SimpleDateFormat sdf2Str = new SimpleDateFormat(formatStr);

		return sdf2Str.format(date);
	}

	/**
	 * 获取半年前的日期
	 * 
	 */
	public static Date getHalfYearAgo() {

		Calendar gc = Calendar.getInstance();
		// Calendar.add clamps the day, so starting from the 31st the result lands on the last day
		// of a shorter month; the time of day stays that of now.
		gc.add(Calendar.MONTH, -6);
		// 设置格式为年月日
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return gc.getTime();
	}

	public static Date getCustomYearAgo(int m) {

		Calendar gc = Calendar.getInstance();
		// m is a month offset: -12 gives a date one year back, and a positive value moves forward.
		gc.add(Calendar.MONTH, m);
		// 设置格式为年月日
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		return gc.getTime();
	}

	/**
	 * 根据日期字符串生成当前字符串格式
	 * 
	 * @param datestr
	 *            时间字符串
	 * @param from_formatStr
	 *            初始格式化格式例如（yyyy-MM-dd HH:mm:ss）
	 * @param to_formatStr
	 *            转换格式化的格式例如（yyyy年MM月dd日）
	 * @return
	 * @throws Exception
	 */
	public static String transferDateByStr(String datestr,
			String from_formatStr, String to_formatStr) throws Exception {
		if (StrUtil.isEmpty(from_formatStr) || StrUtil.isEmpty(to_formatStr)) {
			throw new Exception("时间格式不能为空！");
		}
		SimpleDateFormat sdf2Date = new SimpleDateFormat(from_formatStr,
				Locale.getDefault());
		// A datestr that does not match from_formatStr throws ParseException to the caller.
		Date date = sdf2Date.parse(datestr);
		SimpleDateFormat sdf2Str = new SimpleDateFormat(to_formatStr,
				Locale.getDefault());

		return sdf2Str.format(date);
	}
}
