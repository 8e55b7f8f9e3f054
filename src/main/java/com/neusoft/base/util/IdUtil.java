/*
 * Checks 18-digit resident ID numbers by handing the work to RegexUtil.isIDNum, which holds the
 * format, birth-date and check-digit rules.
 */
package com.neusoft.base.util;

import com.neusoft.si.base.core.utils.RegexUtil;

/**
 * 身份证号码工具
 */
public class IdUtil {

    /**
     * 是否为合法的18位居民身份证号码，同 {@link RegexUtil#isIDNum(String)}
     */
    public static boolean isIDNum(String idNum) {
        return RegexUtil.isIDNum(idNum);
    }
}
