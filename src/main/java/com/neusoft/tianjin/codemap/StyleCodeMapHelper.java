/*
 * Maps three-digit insurance-category codes to Chinese names covering pension, unemployment,
 * medical, work-injury and maternity insurance and an occupational annuity. The map is built on
 * the first getInstance call and reused.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 保险类别col
 * 
 */
public class StyleCodeMapHelper {

	// 保险类别
	private static Map<String, String> innerCodeMap = null;

	private StyleCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			// The first digit groups the schemes: 1 pension and annuity, 2 unemployment, 3
			// medical, 4 work injury, 5 maternity. "180" is put last, but as this is a HashMap its
			// place in iteration does not follow put order anyway.
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put("110", "企业基本养老保险");
			innerCodeMap.put("120", "机关事业养老保险");
			innerCodeMap.put("170", "城乡居民养老保险");
			innerCodeMap.put("210", "失业保险");
			innerCodeMap.put("310", "基本医疗保险");
			innerCodeMap.put("320", "公务员医疗补助");
			innerCodeMap.put("330", "大额医疗救助金");
			innerCodeMap.put("340", "门急诊大额医疗保险");
			innerCodeMap.put("350", "残疾军人医疗救助");
			innerCodeMap.put("360", "困企退休人员大病统筹医疗保险");
			innerCodeMap.put("390", "城乡居民医疗保险");
			innerCodeMap.put("410", "工伤保险");
			innerCodeMap.put("510", "生育保险");
			innerCodeMap.put("180", "职业年金");

		}
		return innerCodeMap;
	}

}
