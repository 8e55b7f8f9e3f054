/*
 * Reformats date strings by parsing them with one SimpleDateFormat pattern and formatting the
 * resulting Date with another. translateDateDesc uses the default locale, and on a ParseException
 * it logs the message and rethrows. StrToDate uses the plain constructors; when parsing fails it
 * prints the stack trace and returns the input unchanged.
 */
package com.neusoft.tianjin.utils;

import com.neusoft.si.base.core.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换工具类
 * 
 */
public class CustomDateUtils {
    /**
     * 日期格式转换为另外一个格式的日期
     * @param inputStr 输入时间字符串
     * @param inputFormat 输入时间格式
     * @param outputFormat 输出时间格式
     * @return 转换后的字符串时间格式
     */
    public static String translateDateDesc(String inputStr, String inputFormat, String outputFormat) throws Exception {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            // A new pair of formatters is built on every call, so callers on different threads
            // never share an instance.
            Date date = mSimpleDateFormat.parse(inputStr);
            return mSimpleDateFormat2.format(date);
        } catch (ParseException e) {
            LogUtil.e(CustomDateUtils.class.getSimpleName(), e.getMessage());
        	throw e;
        }
    }
    
	public static String StrToDate(String str, String textStyle, String outputStyle) {
		SimpleDateFormat format = new SimpleDateFormat(outputStyle);
		SimpleDateFormat formatter = new SimpleDateFormat(textStyle);
		Date date = null;
		try {
			 date = formatter.parse(str);
			 str = format.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On a parse failure str was never reassigned, so the caller gets its original text back.
		return str;
	}
}
