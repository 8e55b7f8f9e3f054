/*
 * Maps the two insured-identity codes, urban employee "1" and urban resident "2", to Chinese
 * labels through a lazily built map shared by all callers.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份code
 * 
 */
public class IdentityCodeMapHelper {
	public static final String TOWN_WORKER = "1"; // 城镇职工
	public static final String TOWN_CITIZEN = "2"; // 城镇居民

	// CODE <-> VALUE
	private static Map<String, String> innerCodeMap = null;

	private IdentityCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			// A plain HashMap, so iteration order is unspecified, unlike the LinkedHashMap-backed
			// helpers.
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put(IdentityCodeMapHelper.TOWN_CITIZEN, "城镇居民");
			innerCodeMap.put(IdentityCodeMapHelper.TOWN_WORKER, "城镇职工");
		}
		return innerCodeMap;
	}

}
