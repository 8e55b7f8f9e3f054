/*
 * Gives the label for a card's current status code, "0" to "4", from awaiting activation through
 * normal, lost and cancelled to lent out. It uses a static map built on first use.
 */
package com.neusoft.tianjin.function.tj.cardcenter.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡片状态
 */
public class CardStatusCodeMapHelper {
    private static Map<String, String> innerCodeMap;

    private CardStatusCodeMapHelper() {

    }

    private static void ensureLoaded() {
        if (innerCodeMap == null) {
            innerCodeMap = new HashMap<>();
            innerCodeMap.put("0", "卡中心待启用");
            innerCodeMap.put("1", "正常");
            innerCodeMap.put("2", "挂失");
            innerCodeMap.put("3", "注销");
            innerCodeMap.put("4", "借出");

        }
    }

    /**
     * Codes outside "0" to "4" come back as an empty string, so callers can show the result
     * without a null check.
     */
    public static String getObject(String key) {
        String result = "";
        ensureLoaded();
        result = innerCodeMap.get(key) == null ? "" : innerCodeMap.get(key);
        return result;
    }
}
