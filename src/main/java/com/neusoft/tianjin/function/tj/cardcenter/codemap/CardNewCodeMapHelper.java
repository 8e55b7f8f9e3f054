/*
 * Maps card type codes to labels, "2" for a minor's card and "3" for an adult's card, with the map
 * created on first use.
 */
package com.neusoft.tianjin.function.tj.cardcenter.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡片类型
 */
public class CardNewCodeMapHelper {
    private static Map<String, String> innerCodeMap;

    private CardNewCodeMapHelper() {

    }

    public static Map<String, String> getInstance() {
        if (innerCodeMap == null) {
            innerCodeMap = new HashMap<>();
            innerCodeMap.put("2", "未成年人卡");
            innerCodeMap.put("3", "成年人卡");
        }

        return innerCodeMap;
    }

    /**
     * getInstance is public here and hands out the map itself; an unknown key gives "".
     */
    public static String getObject(String key) {
        String result = "";
        result = getInstance().get(key) == null ? "" : innerCodeMap.get(key);
        return result;
    }
}
