/*
 * Maps six insurance-type codes to Chinese names of schemes: basic medical, serious-illness mutual
 * aid, enterprise supplementary medical, urban resident basic medical, urban resident
 * serious-illness relief, and maternity insurance. getInstance builds the map once and returns the
 * same instance on later calls.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 民保类别
 * 
 */
public class MiInsuranceTypeCodeMapHelper {

	public static final String STATUS_1 = "31";
	public static final String STATUS_2 = "32";
	public static final String STATUS_3 = "34";
	public static final String STATUS_4 = "38";
	/**
	 * Codes are two-character strings, not numbers: STATUS_5 contains the letter D, so keys must
	 * be matched as text and case matters, e.g. "3d" finds nothing.
	 */
	public static final String STATUS_5 = "3D";
	public static final String STATUS_6 = "51";

	// 民保类别
	private static Map<String, String> innerCodeMap = null;

	private MiInsuranceTypeCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			// HashMap, so iterating gives no fixed order of the six schemes.
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put(MiInsuranceTypeCodeMapHelper.STATUS_1, "基本医疗保险");
			innerCodeMap.put(MiInsuranceTypeCodeMapHelper.STATUS_2, "大病医疗互助");
			innerCodeMap.put(MiInsuranceTypeCodeMapHelper.STATUS_3, "企业补充医疗保险");
			innerCodeMap.put(MiInsuranceTypeCodeMapHelper.STATUS_4, "城镇居民基本医疗保险");
			innerCodeMap.put(MiInsuranceTypeCodeMapHelper.STATUS_5, "城镇居民大病医疗救助");
			innerCodeMap.put(MiInsuranceTypeCodeMapHelper.STATUS_6, "生育保险");

		}
		return innerCodeMap;
	}
}
