/*
 * Maps the four medical-insurance status codes "0" to "3" (not insured, insured and paying,
 * suspended, terminated) to Chinese labels via a lazily built, shared HashMap.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 医保状态code
 * 
 */
public class MiStatusCodeMapHelper {

	public static final String STATUS_0 = "0";
	public static final String STATUS_1 = "1";
	public static final String STATUS_2 = "2";
	public static final String STATUS_3 = "3";

	// 医保状态
	private static Map<String, String> innerCodeMap = null;

	private MiStatusCodeMapHelper() {
	}

	/**
	 * The first call fills the map; later calls skip the block and return the same instance, so
	 * the four constants above are the only keys present.
	 */
	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put(MiStatusCodeMapHelper.STATUS_0, "未参保");
			innerCodeMap.put(MiStatusCodeMapHelper.STATUS_1, "参保缴费");
			innerCodeMap.put(MiStatusCodeMapHelper.STATUS_2, "暂停参保");
			innerCodeMap.put(MiStatusCodeMapHelper.STATUS_3, "终止参保");

		}
		return innerCodeMap;
	}

}
