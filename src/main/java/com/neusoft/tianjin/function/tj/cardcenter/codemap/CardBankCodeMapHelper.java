/*
 * Maps a bank code string to the bank's Chinese display name. The table is built on the first
 * getInstance call and shared through a static field.
 */
package com.neusoft.tianjin.function.tj.cardcenter.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行信息
 */
public class CardBankCodeMapHelper {
    private static Map<String, String> innerCodeMap;

    private CardBankCodeMapHelper() {

    }

    /**
     * Builds the map only while the field is still null, then returns the same mutable map on
     * every call, so entries a caller changes are seen by later lookups.
     */
    public static Map<String, String> getInstance() {
        if (innerCodeMap == null) {
            innerCodeMap = new HashMap<>();
            innerCodeMap.put("102", "工商银行");
            innerCodeMap.put("103", "中国农业银行");
            innerCodeMap.put("104", "中国银行");
            innerCodeMap.put("105", "建设银行");
            innerCodeMap.put("302", "中信银行");
            innerCodeMap.put("303", "光大银行");
            innerCodeMap.put("305", "民生银行");
            innerCodeMap.put("308", "招商银行");
            innerCodeMap.put("310", "浦发银行");
            innerCodeMap.put("313", "天津银行");
            innerCodeMap.put("318", "渤海银行");
            innerCodeMap.put("402", "农村合作银行");
            innerCodeMap.put("403", "邮政储蓄银行");
        }

        return innerCodeMap;
    }

    /**
     * Calling getInstance first makes sure the table exists before the second get. For example,
     * "102" gives 工商银行, while an unknown key such as "999", or null, gives an empty string.
     */
    public static String getObject(String key) {
        String result = "";
        result = getInstance().get(key) == null ? "" : innerCodeMap.get(key);
        return result;
    }
}
