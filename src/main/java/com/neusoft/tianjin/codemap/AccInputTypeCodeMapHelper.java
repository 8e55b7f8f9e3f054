/*
 * Lazily builds one shared map from the seven string codes TYPE_1 to TYPE_7 to account-credit type
 * labels. getInstance is synchronized, so the map is filled once and every later call returns that
 * same map; an unlisted code gives null from get.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 入账类型码值对应类
 * 
 **/
public class AccInputTypeCodeMapHelper {
	private static Map<String, String> innerCodeMap = null;

	private AccInputTypeCodeMapHelper() {

	}

	public static synchronized Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			// 按月入账
			innerCodeMap.put(TYPE_1, "按月入账");
			// 补收入账
			innerCodeMap.put(TYPE_2, "补收入账");
			// 退休差额补划
			innerCodeMap.put(TYPE_3, "退休差额补划");
			// 退休定额补划
			innerCodeMap.put(TYPE_4, "退休定额补划");
			// 扣缴大额
			innerCodeMap.put(TYPE_5, "扣缴大额");
			// 账户计息
			innerCodeMap.put(TYPE_6, "账户计息");
			// 账户返还
			innerCodeMap.put(TYPE_7, "账户返还");
		}
		return innerCodeMap;
	}

	public static final String TYPE_1 = "1";

	public static final String TYPE_2 = "2";

	public static final String TYPE_3 = "3";

	public static final String TYPE_4 = "4";

	public static final String TYPE_5 = "5";

	public static final String TYPE_6 = "6";

	public static final String TYPE_7 = "7";
}
