/*
 * Checks an 18-character ID number in three steps: 17 digits plus a digit or X, a real calendar
 * date in characters 7 to 14, and a weighted-sum check character. Each step can reject the number,
 * and the cheapest check runs first.
 */
package com.neusoft.si.base.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 格式校验工具
 */
public class RegexUtil {

    /** 17位数字加1位校验位（数字或X） */
    private static final String ID_NUM_REGEX = "\\d{17}[\\dXx]";

    /** ISO 7064 MOD 11-2 前17位的加权因子 */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** 加权和除以11的余数对应的校验位 */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 是否为合法的18位居民身份证号码：格式、第7~14位的出生日期和末位校验位都正确
     */
    public static boolean isIDNum(String idNum) {
        // String.matches must match the whole string, so extra characters or a length other than
        // 18 fail here.
        if (idNum == null || !idNum.matches(ID_NUM_REGEX)) {
            return false;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates that do not exist, e.g. 19990230, instead of rolling
        // them into March.
        format.setLenient(false);
        try {
            format.parse(idNum.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Subtracting '0' turns each digit character into its value before it is weighted.
            sum += (idNum.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder is always between 0 and 10, and it picks the expected check character,
        // e.g. a remainder of 2 gives 'X'.
        char check = ID_CHECK_CODES.charAt(sum % 11);
        // The last character is upper-cased, so a lowercase x is accepted as well.
        return Character.toUpperCase(idNum.charAt(17)) == check;
    }
}
