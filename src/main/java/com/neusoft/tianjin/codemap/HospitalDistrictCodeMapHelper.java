/*
 * Holds fourteen six-character code strings and lazily builds a lookup from each to the Chinese
 * name of Shenyang or one of its districts, counties or county-level cities, so a stored code can
 * be shown as a place name. The constants are the map's keys. getInstance creates the map on its
 * first call and returns that same instance on every later call.
 */
package com.neusoft.tianjin.codemap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 沈阳地区code
 * 
 */
public class HospitalDistrictCodeMapHelper {
	/**
	 * DIS_1 is the whole city and the rest are its areas; the numbering follows put order below,
	 * not the numeric order of the codes.
	 */
	public static final String DIS_1 = "210100";
	public static final String DIS_2 = "210104";
	public static final String DIS_3 = "210112";
	public static final String DIS_4 = "210124";
	public static final String DIS_5 = "210102";
	public static final String DIS_6 = "210105";
	public static final String DIS_7 = "210123";
	public static final String DIS_8 = "210122";
	public static final String DIS_9 = "210113";
	public static final String DIS_10 = "210103";
	public static final String DIS_11 = "210111";
	public static final String DIS_12 = "210106";
	public static final String DIS_13 = "210181";
	public static final String DIS_14 = "210114";

	// 沈阳
	private static Map<String, String> innerCodeMap = null;

	/**
	 * The private constructor means the class is used only through its static constants and
	 * getInstance.
	 */
	private HospitalDistrictCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			// A LinkedHashMap keeps insertion order, so iteration yields the city entry first and
			// then the areas in the order they are put below.
			innerCodeMap = new LinkedHashMap<String, String>();
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_1, "沈阳市");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_2, "大东区");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_3, "东陵区（浑南新区）");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_4, "法库县");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_5, "和平区");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_6, "皇姑区");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_7, "康平县");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_8, "辽中县");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_9, "沈北新区");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_10, "沈河区");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_11, "苏家屯区");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_12, "铁西区");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_13, "新民市");
			innerCodeMap.put(HospitalDistrictCodeMapHelper.DIS_14, "于洪区");

		}
		// Callers receive the shared map itself, not a copy, so an entry one caller adds or
		// removes is seen by every later caller; an unlisted code such as "210199" gives null from
		// get.
		return innerCodeMap;
	}

}
