/*
 * Reports the build flavor from fixed string comparisons: isCommon always returns true and
 * isFushun always returns false.
 */
package com.neusoft.si.facescan.util;

/**
 * 包名版本标识工具类
 */
public class FlavorUtil {

    /**
     * 是否是通用版
     *
     * @return true通用版
     */
    public static boolean isCommon() {
        return "common".equals("common");
    }

    public static boolean isFushun() {
        return "common".equals("fushun");
    }
}
