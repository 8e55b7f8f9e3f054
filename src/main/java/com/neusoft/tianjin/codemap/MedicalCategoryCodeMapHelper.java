package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 医疗类别code
 * 
 */
public class MedicalCategoryCodeMapHelper {
	public static final String OUTPATIENT = "11"; // 普通门诊
	public static final String OUTPATIENT_SPECIAL = "14"; // 门诊特殊病
	public static final String INPATIENT = "21"; // 住院
	public static final String BIRTH = "51"; // 生育

	// CODE <-> VALUE
	private static Map<String, String> innerCodeMap = null;

	private MedicalCategoryCodeMapHelper() {
	}

	/**
	 * Built on the first call; later calls return the same map. An unknown code maps to null.
	 */
	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put(MedicalCategoryCodeMapHelper.OUTPATIENT, "普通门诊");
			innerCodeMap.put(MedicalCategoryCodeMapHelper.OUTPATIENT_SPECIAL, "门诊特殊病");
			innerCodeMap.put(MedicalCategoryCodeMapHelper.INPATIENT, "住院");
			innerCodeMap.put(MedicalCategoryCodeMapHelper.BIRTH, "生育");
		}
		return innerCodeMap;
	}

}
