/*
 * Turns a gender code into a Chinese label: "1" yields 男, "2" yields 女, and null, empty or any
 * other code keeps the default 未知.
 */
package com.neusoft.tianjin.function.tj.newpay.utils;

import com.neusoft.si.base.core.utils.StrUtil;

/**
 * 公共工具类
 */
public class MassUtil {
    /**
     * 取出数据字典中的中文数据
     */
    public static String getGender(String sex) {
        String strSex = "未知";
        if (StrUtil.isNotEmpty(sex) && "1".equals(sex)) {
            strSex = "男";
        } else if (StrUtil.isNotEmpty(sex) && "2".equals(sex)) {
            strSex = "女";
        }
        return strSex;
    }
}
