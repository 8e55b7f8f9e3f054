/*
 * Maps the three lock-state codes, no lock "0", person-level lock "1" and employer-level lock "2",
 * to Chinese labels through a lazily created map shared by every caller.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 封锁状态code
 * 
 */
public class LockStateCodeMapHelper {

	public static final String STATE_NO_LOCK = "0";
	public static final String STATE_PERSON_LOCK = "1";
	public static final String STATE_COMPANY_LOCK = "2";

	// 封锁状态
	private static Map<String, String> innerCodeMap = null;

	private LockStateCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put(LockStateCodeMapHelper.STATE_NO_LOCK, "无封锁");
			innerCodeMap.put(LockStateCodeMapHelper.STATE_PERSON_LOCK, "个人封锁");
			innerCodeMap.put(LockStateCodeMapHelper.STATE_COMPANY_LOCK, "单位封锁");
		}
		// Any other code, including null, yields null from get on this HashMap.
		return innerCodeMap;
	}
}
