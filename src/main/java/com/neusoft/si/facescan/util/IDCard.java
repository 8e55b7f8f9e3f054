/*
 * Validates an 18-character ID number in stages, returning an empty string when it passes or the
 * first failing stage's user message.
 */
package com.neusoft.si.facescan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号的校验
 */
public class IDCard {

    /**
     * Per-position multipliers for the first 17 digits in the checksum.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验18位身份证号：长度、数字、出生日期和末位校验码
     *
     * @return 合法时为""，否则为给用户看的原因
     */
    public static String SimpleIDCardVal(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        if (!idCard.substring(0, 17).matches("\\d{17}") || !idCard.substring(17).matches("[\\dX]")) {
            return "身份证号码除最后一位外都应为数字，最后一位可以是数字或X";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates, e.g. 19900230 throws ParseException instead of
        // rolling over into March.
        format.setLenient(false);
        try {
            if (format.parse(idCard.substring(6, 14)).after(new Date())) {
                return "身份证号码中的出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证号码中的出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes CHECK_CODES: remainder 0 expects '1', remainder 2
        // expects 'X'; only an uppercase X can pass.
        if (CHECK_CODES.charAt(sum % 11) != idCard.charAt(17)) {
            return "身份证号码校验位不正确，请检查输入";
        }
        return "";
    }
}
