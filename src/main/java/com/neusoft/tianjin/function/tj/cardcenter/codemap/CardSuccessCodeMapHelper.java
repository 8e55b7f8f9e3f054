/*
 * Translates a processing result flag, "1" for success and "0" for failure, into its label.
 */
package com.neusoft.tianjin.function.tj.cardcenter.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理结果
 */
public class CardSuccessCodeMapHelper {
    private static Map<String, String> innerCodeMap;

    private CardSuccessCodeMapHelper() {

    }

    private static void ensureLoaded() {
        if (innerCodeMap == null) {
            innerCodeMap = new HashMap<String, String>();
            innerCodeMap.put("1", "成功");
            innerCodeMap.put("0", "失败");
        }
    }

    /**
     * The map is loaded on the first call; any other value, such as "2" or null, yields "".
     */
    public static String getObject(String key) {
        String result = "";
        ensureLoaded();
        result = innerCodeMap.get(key) == null ? "" : innerCodeMap.get(key);
        return result;
    }
}
