/*
 * Plain JUnit checks, without Robolectric, of the static input rules: mobile number and SMS code,
 * resident ID number, password strength and month arithmetic on yyyyMM strings.
 */
package com.neusoft.si.base.core.utils;

import com.neusoft.base.util.IdUtil;
import com.neusoft.base.util.PasswordUtil;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input checks that the account, card and payment screens make before they send anything.
 */
public class InputRulesTest {

    @Test
    public void mobileNumberAndSmsCode() {
        // The cases: eleven digits starting with 1 pass, while ten digits, a leading 2 or a letter
        // fail.
        assertTrue(StrUtil.isMobileNoLength("13800000001"));
        assertFalse(StrUtil.isMobileNoLength("1380000000"));
        assertFalse(StrUtil.isMobileNoLength("23800000001"));
        assertFalse(StrUtil.isMobileNoLength("1380000000a"));
        // The code must be exactly as long as asked and all digits; a leading zero is allowed.
        assertTrue(StrUtil.isExtraLenghNum("012345", 6));
        assertFalse(StrUtil.isExtraLenghNum("12345", 6));
        assertFalse(StrUtil.isExtraLenghNum("12345a", 6));
        assertTrue(StrUtil.isEmpty(null));
        assertFalse(StrUtil.isNotEmpty(""));
    }

    @Test
    public void residentIdNumber() {
        assertTrue(RegexUtil.isIDNum("120101198001011234"));
        // A lowercase x is accepted as the last character; seventeen characters are rejected.
        assertTrue(IdUtil.isIDNum("11010519491231002x"));
        // wrong check digit
        assertFalse(RegexUtil.isIDNum("120101198001011235"));
        // 30 February
        assertFalse(RegexUtil.isIDNum("120101198002301234"));
        assertFalse(IdUtil.isIDNum("12010119800101123"));
    }

    @Test
    public void passwordStrength() {
        // Only these cases are pinned: digits alone pass at nine characters but not eight, letters
        // with digits at six but not five.
        assertFalse(PasswordUtil.isPasswordSafe("12345678"));
        assertTrue(PasswordUtil.isPasswordSafe("123456789"));
        assertFalse(PasswordUtil.isPasswordSafe("abc12"));
        assertTrue(PasswordUtil.isPasswordSafe("abc123"));
    }

    @Test
    public void monthOffsetsCrossTheYear() throws Exception {
        // Three months back from 201703 gives 201612, and one month on from 201712 gives 201801.
        assertEquals("201612", DateUtil.getStringByOffset("201703", "yyyyMM", Calendar.MONTH, -3));
        assertEquals("201801", DateUtil.getStringByOffset("201712", "yyyyMM", Calendar.MONTH, 1));
    }
}
