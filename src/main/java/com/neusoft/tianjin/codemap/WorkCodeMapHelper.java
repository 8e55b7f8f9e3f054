/*
 * Maps work-status codes "0" to "3" (employed, retired, special retirement, one-time retirement)
 * to Chinese labels through a lazily created map shared by all callers.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作状态col
 * 
 */
public class WorkCodeMapHelper {
	// 工作状态
	private static Map<String, String> innerCodeMap = null;

	private WorkCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put("0", "在职");
			innerCodeMap.put("1", "退休");
			innerCodeMap.put("2", "离休");
			innerCodeMap.put("3", "一次性退休");

		}
		return innerCodeMap;
	}

}
