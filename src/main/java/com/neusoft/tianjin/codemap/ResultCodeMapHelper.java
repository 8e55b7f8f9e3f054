/*
 * Maps insurance-participation codes "0" to "3" to Chinese labels for not insured, insured
 * normally, insured with a break, and insured but terminated, using one lazily built map shared by
 * all callers.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 参保状态col
 * 
 */
public class ResultCodeMapHelper {
	
	// 参保状态
	private static Map<String, String> innerCodeMap = null;

	private ResultCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put("0", "未参保");
			innerCodeMap.put("1", "参保(正常)");
			innerCodeMap.put("2", "参保(间断)");
			innerCodeMap.put("3", "参保(终止)");

		}
		return innerCodeMap;
	}

}
