/*
 * Maps two-digit document type codes to their labels: 20 entries, 01 to 15, then 90, 21, 22, 23
 * and 99. The map is filled on the first getInstance call and that same map is returned
 * afterwards. Keys are exact strings, so "1" does not match "01", and an unlisted code gives null
 * from get. The insertion order does not matter, because a HashMap keeps no order.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 证件类型码值对应类
 * 
 **/
public class CardTypeCodeHelper {
	private static Map<String, String> innerCodeMap = null;

	private CardTypeCodeHelper() {
		
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			// 居民身份证（户口簿）
			innerCodeMap.put("01","居民身份证（户口簿）");
			// 中国人民解放军军官证
			innerCodeMap.put("02","中国人民解放军军官证");
			// 中国人民武装警察警官证
			innerCodeMap.put("03","中国人民武装警察警官证");
			// 香港特区护照/港澳居民来往内地通行证
			innerCodeMap.put("04","香港特区护照/港澳居民来往内地通行证");
			// 澳门特区护照/港澳居民来往内地通行证
			innerCodeMap.put("05","澳门特区护照/港澳居民来往内地通行证");
			// 台湾居民来往大陆通行证
			innerCodeMap.put("06","台湾居民来往大陆通行证");
			// 外国人永久居留证
			innerCodeMap.put("07","外国人永久居留证");
			// 外国人护照
            innerCodeMap.put("08","外国人护照");
            // 残疾人证
            innerCodeMap.put("09","残疾人证");
            // 军烈属证明
            innerCodeMap.put("10","军烈属证明");
            // 外国人就业证
            innerCodeMap.put("11","外国人就业证");
            // 外国专家证
            innerCodeMap.put("12","外国专家证");
            // 外国人常驻记者证
            innerCodeMap.put("13","外国人常驻记者证");
            // 台港澳人员就业证
            innerCodeMap.put("14","台港澳人员就业证");
            // 回大陆（内地）定居专家证
            innerCodeMap.put("15","回大陆（内地）定居专家证");
            // 社会保障卡
			innerCodeMap.put("90","社会保障卡");
            // 户口簿
            innerCodeMap.put("21","户口簿");
            // 居民证
            innerCodeMap.put("22","居民证");
            // 军人证
            innerCodeMap.put("23","军人证");
            // 其他身份证件
            innerCodeMap.put("99","其他身份证件");
		}
		return innerCodeMap;
	}



}
