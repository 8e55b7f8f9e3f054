/*
 * Maps where a card application came from (the service counter, the online hall or a phone) to its
 * label.
 */
package com.neusoft.tianjin.function.tj.cardcenter.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡申请来源
 */
public class CardSourceCodeMapHelper {
    private static Map<String, String> innerCodeMap;

    private CardSourceCodeMapHelper() {
    }

    private static void ensureLoaded() {
        if (innerCodeMap == null) {
            innerCodeMap = new HashMap<String, String>();
            innerCodeMap.put("1", "前台经办");
            innerCodeMap.put("2", "网厅");
            innerCodeMap.put("3", "手机");
        }
    }

    /**
     * ensureLoaded runs first so the static map exists; "4" or a null key returns an empty string
     * rather than null.
     */
    public static String getObject(String key) {
        ensureLoaded();
        String result = "";
        result = innerCodeMap.get(key) == null ? "" : innerCodeMap.get(key);
        return result;
    }
}
