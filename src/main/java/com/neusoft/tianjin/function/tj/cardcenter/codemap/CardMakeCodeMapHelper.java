/*
 * Turns a card-making method code into its label, "1" for delayed and "2" for immediate card
 * making, using a static map built on first use.
 */
package com.neusoft.tianjin.function.tj.cardcenter.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 制卡方式
 */
public class CardMakeCodeMapHelper {
    private static Map<String, String> innerCodeMap;

    private CardMakeCodeMapHelper() {

    }

    private static void ensureLoaded() {

        if (innerCodeMap == null) {
            innerCodeMap = new HashMap<String, String>();
            innerCodeMap.put("1", "延时制卡");
            innerCodeMap.put("2", "即时制卡");

        }

    }

    /**
     * Loads the table first; any other key, including null, returns an empty string.
     */
    public static String getObject(String key) {
        ensureLoaded();
        String result = "";
        result = innerCodeMap.get(key) == null ? "" : innerCodeMap.get(key);
        return result;
    }
}
