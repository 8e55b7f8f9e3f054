/*
 * Maps two-digit household registration codes to Chinese labels. The first digit groups them: 1x
 * non-agricultural or urban, 2x agricultural, 3x Hong Kong, Macao, Taiwan and overseas Chinese, 4x
 * foreigners, 5x resident, then single entries 61 and 71.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 户口col
 * 
 */
public class ResidenceCodeMapHelper {

	// 户口
	private static Map<String, String> innerCodeMap = null;

	private ResidenceCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			// The keys are string literals with no named constants, so callers pass raw codes. In
			// groups 1, 2 and 5 the x0 entry, e.g. "10", labels the whole group, while x1 and x2
			// split it into local and from elsewhere.
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put("10", "非农业户口(城镇)");
			innerCodeMap.put("11", "本市城镇户口");
			innerCodeMap.put("12", "外省市城镇户口");
			innerCodeMap.put("20", "农业户口(农村)");
			innerCodeMap.put("21", "本市农业户口");
			innerCodeMap.put("22", "外省市农业户口");
			innerCodeMap.put("30", "台港澳人员");
			innerCodeMap.put("31", "香港特别行政区居民");
			innerCodeMap.put("32", "澳门特别行政区居民");
			innerCodeMap.put("33", "台湾地区居民");
			innerCodeMap.put("34", "华侨");
			innerCodeMap.put("40", "外国人");
			innerCodeMap.put("41", "未取得永久居留权的外国人");
			innerCodeMap.put("42", "取得永久居留权的外国人");
			innerCodeMap.put("50", "居民户口(含农业户口、非农业户口)");
			innerCodeMap.put("51", "本地居民户口");
			innerCodeMap.put("52", "外地居民户口");
			innerCodeMap.put("61", "本市蓝印户口");
			innerCodeMap.put("71", "小城镇");

		}
		return innerCodeMap;
	}

}
