/*
 * Converts a new card's progress status code into its description, from request submitted, through
 * the bank's and the card vendor's returns, to pickup. It uses a map built on the first lookup.
 */
package com.neusoft.tianjin.function.tj.cardcenter.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡片状态
 */
public class CardNewStatusCodeMapHelper {
    private static Map<String, String> innerCodeMap;

    private CardNewStatusCodeMapHelper() {

    }

    private static void ensureLoaded() {
        if (innerCodeMap == null) {
            innerCodeMap = new HashMap<>();
            innerCodeMap.put("0", "中心已发卡确认");
            innerCodeMap.put("1", "制卡请求已提交");
            // The keys are strings, so "10" and "11" are separate entries from "1" and are matched
            // only in full.
            innerCodeMap.put("10", "开户中");
            innerCodeMap.put("11", "新受理未提请");
            innerCodeMap.put("2", "制卡中");
            innerCodeMap.put("3", "银行已回盘");
            innerCodeMap.put("4", "卡商已回盘");
            innerCodeMap.put("5", "采集机构已领卡");
            innerCodeMap.put("6", "个人已领卡确认");

        }
    }

    /**
     * Returns "" when the code is not one of the nine listed.
     */
    public static String getObject(String key) {
        String result = "";
        ensureLoaded();
        result = innerCodeMap.get(key) == null ? "" : innerCodeMap.get(key);
        return result;
    }
}
