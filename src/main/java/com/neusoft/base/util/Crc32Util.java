/*
 * Computes the CRC32 checksum of a string and returns it as uppercase hexadecimal text.
 */
package com.neusoft.base.util;

import com.neusoft.si.base.core.utils.LogUtil;

import java.util.Locale;
import java.util.zip.CRC32;

/**
 * CRC32 工具
 */
public class Crc32Util {

	/**
	 * create CRC32
	 * @param str
	 * 
	 */
	public static String Crc32(String str) {

		String out = "";
		try {
			CRC32 crc32 = new CRC32();
			crc32.update(str.getBytes());
			// getBytes uses the platform default charset, and toHexString drops leading zeros, so
			// the result can be shorter than eight characters; any failure, such as a null input,
			// returns the empty string.
			out = Long.toHexString(crc32.getValue()).toUpperCase(Locale.getDefault());
		} catch (Exception e) {
			LogUtil.d(Crc32Util.class.getSimpleName(), e.getMessage());
		}
		return out;
	}

}
