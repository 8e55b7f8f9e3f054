/*
 * Turns bank codes into bank names for card and personal-account owners. getObject first calls
 * ensureLoaded, whose synchronized null check fills the 16-entry map once, then looks the code up.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡所属行、个人账户所属行码值对应类
 * 
 **/
public class BankCodeMapHelper {
	private static Map<String, String> innerCodeMap;

	private BankCodeMapHelper() {
	}

	private static synchronized void ensureLoaded() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			// 工商银行
			innerCodeMap.put("102", "工商银行");
			// 农业银行
			innerCodeMap.put("103", "农业银行");
			// 中国银行
			innerCodeMap.put("104", "中国银行");
			// 建设银行
			innerCodeMap.put("105", "建设银行");
			// 交通银行
			innerCodeMap.put("301", "交通银行");
			// 中信银行
			innerCodeMap.put("302", "中信银行");
			// 光大银行
			innerCodeMap.put("303", "光大银行");
			// 民生银行
			innerCodeMap.put("305", "民生银行");
			// 招商银行
			innerCodeMap.put("308", "招商银行");
			// 兴业银行
			innerCodeMap.put("309", "兴业银行");
			// 浦发银行
			innerCodeMap.put("310", "浦发银行");
			// 天津银行
			innerCodeMap.put("313", "天津银行");
			// 滨海农商
			innerCodeMap.put("314", "滨海农商");
			// 渤海银行
			innerCodeMap.put("318", "渤海银行");
			// 农商银行
			innerCodeMap.put("402", "农商银行");
			// 邮储银行
			innerCodeMap.put("403", "邮储银行");
		}
	}

	/**
	 * Unknown codes, and null, return an empty string instead of null; for example "308" gives
	 * "招商银行" and "999" gives "".
	 */
	public static String getObject(String code) {
		ensureLoaded();
		// 未知代码返回空串
		return innerCodeMap.get(code) == null ? "" : innerCodeMap.get(code);
	}
}
