/*
 * Lazily builds a small table of two-digit hospital grade codes to names and serves lookups that
 * never return null.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

public class HospitalCodeMapHelper {

    private static Map<String, String> innerCodeMap;

    private HospitalCodeMapHelper() {

    }

    private static void ensureLoaded() {
        if (null == innerCodeMap) {
            innerCodeMap = new HashMap<String, String>();
            
            innerCodeMap.put("00", " 药店");

            innerCodeMap.put("01", " 一级");
            innerCodeMap.put("02", " 二级");
            innerCodeMap.put("03", " 三级");

        }
    }

    public static String getObject(String code) {
        ensureLoaded();
        // A missing or null code gives an empty string. Found names keep their leading space, so
        // "01" returns " 一级".
        return innerCodeMap.get(code) == null ? "" : innerCodeMap.get(code);
    }
}
