/*
 * Maps six three-digit hospital-level codes to Chinese labels, from ungraded through level one,
 * city and district level two, up to level three and top-grade level three.
 */
package com.neusoft.tianjin.codemap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 医院级别code
 * 
 */
public class HospitalTypeCodeMapHelper {

	public static final String TYPE_1 = "009";
	public static final String TYPE_2 = "010";
	public static final String TYPE_3 = "020";
	public static final String TYPE_4 = "021";
	public static final String TYPE_5 = "030";
	public static final String TYPE_6 = "031";

	// 医院级别
	private static Map<String, String> innerCodeMap = null;

	private HospitalTypeCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			// LinkedHashMap keeps the put order, so iteration lists the levels from lowest to
			// highest; getInstance hands this one shared map to every caller.
			innerCodeMap = new LinkedHashMap<String, String>();
			innerCodeMap.put(HospitalTypeCodeMapHelper.TYPE_1, "无等级");
			innerCodeMap.put(HospitalTypeCodeMapHelper.TYPE_2, "一级医院");
			innerCodeMap.put(HospitalTypeCodeMapHelper.TYPE_3, "市二级医院");
			innerCodeMap.put(HospitalTypeCodeMapHelper.TYPE_4, "区二级医院");
			innerCodeMap.put(HospitalTypeCodeMapHelper.TYPE_5, "三级医院");
			innerCodeMap.put(HospitalTypeCodeMapHelper.TYPE_6, "三级甲医院");
		}
		return innerCodeMap;
	}

}
