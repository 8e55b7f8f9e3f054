/*
 * On its first call getInstance fills a map from the three status codes "1", "2" and "3" to card
 * status labels, and every later call returns the same map.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡状态码值对应类
 * 
 **/
public class CardStatusCodeMapHelper {
	private static Map<String, String> innerCodeMap = null;

	private CardStatusCodeMapHelper() {

	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			// 正常
			innerCodeMap.put(STATUS_1, "正常");
			// 已挂失
			innerCodeMap.put(STATUS_2, "已挂失");
			// 已注销
			innerCodeMap.put(STATUS_3, "已注销");
		}
		return innerCodeMap;
	}

	public static final String STATUS_1 = "1";

	public static final String STATUS_2 = "2";

	public static final String STATUS_3 = "3";

}
