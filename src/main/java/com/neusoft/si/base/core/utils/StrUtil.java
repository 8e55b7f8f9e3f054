/*
 * Provides null-safe string checks for emptiness, 11-digit mobile numbers starting with 1, and
 * all-digit strings of an exact length.
 */
package com.neusoft.si.base.core.utils;

/**
 * 字符串判断工具
 */
public class StrUtil {

    /**
     * 不为null且长度大于0
     */
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * 为null或长度为0
     */
    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    /**
     * 是否为11位的大陆手机号码（以1开头）
     */
    public static boolean isMobileNoLength(String s) {
        // The whole string must match, so it must be exactly "1" followed by 10 digits, with no
        // spaces or country code.
        return s != null && s.matches("1\\d{10}");
    }

    /**
     * 是否恰好为len位数字（如6位短信验证码）
     */
    public static boolean isExtraLenghNum(String s, int len) {
        // Because \d+ needs at least one digit, a len of 0 always gives false.
        return s != null && s.length() == len && s.matches("\\d+");
    }
}
