/*
 * Checks login passwords for a minimum length, and requires a longer password when it is made only
 * of digits.
 */
package com.neusoft.base.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登陆密码工具
 */
public class PasswordUtil {

	/**
	 * 登录安全控制 >8位 只是纯数字 >=6位 带有字母
	 * 
	 * @param Logpassword
	 */
	public static boolean isPasswordSafe(String Logpassword) {
		boolean oRet = false;
		try {

			String num_only = "\\d+";

			if (Logpassword == null || Logpassword.length() < 6) {

				oRet = false;

			} else {

				Pattern p = Pattern.compile(num_only);
				Matcher m = p.matcher(Logpassword);
				// All-digit passwords need at least 9 characters and any other at least 6:
				// "123456" fails, "123456789" passes and "abc123" passes. Any non-digit character
				// counts, not only a letter.
				if (m.matches() && Logpassword.length() < 9) {

					oRet = false;

				} else {
					oRet = true;
				}

			}

		} catch (Exception e) {
		}
		return oRet;
	}

	/**
	 * 密码长度>=6位 == true
	 * 
	 * @param Logpassword
	 * @return
	 */
	public static boolean isPasswordLength(String Logpassword) {
		return (Logpassword != null && Logpassword.length() >= 6);

	}

}
