/*
 * Translates a card change-type code into its Chinese description. The table is filled by
 * ensureLoaded the first time getObject runs and is kept in a static field. The codes are
 * two-digit strings grouped by their first digit: 0x for issuing and replacing cards, 2x for
 * reporting and lifting loss, 5x for passwords and 9x for closing or scrapping.
 */
package com.neusoft.tianjin.function.tj.cardcenter.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡变更类型映射
 */
public class CardChangeTypeCodeMapHelper {
    private static Map<String, String> innerCodeMap;

    private CardChangeTypeCodeMapHelper() {
    }

    /**
     * Only the first call builds the map; later calls find a non-null field and do nothing.
     */
    private static void ensureLoaded() {
        if (innerCodeMap == null) {
            innerCodeMap = new HashMap<String, String>();
            innerCodeMap.put("00", "卡中心启用");
            innerCodeMap.put("01", "新发卡");
            innerCodeMap.put("02", "正常换卡");
            innerCodeMap.put("03", "挂失补卡");
            innerCodeMap.put("04", "卡面信息变更换卡");
            innerCodeMap.put("05", "临时卡申领");
            innerCodeMap.put("06", "临时卡归还");
            innerCodeMap.put("07", "医保卡换社保卡");
            innerCodeMap.put("21", "口头挂失");
            innerCodeMap.put("22", "正式挂失");
            innerCodeMap.put("24", "口头解挂");
            innerCodeMap.put("25", "正式解挂");
            innerCodeMap.put("31", "应用冻结");
            innerCodeMap.put("32", "应用解冻");
            innerCodeMap.put("41", "卡信息变更");
            innerCodeMap.put("42", "人员信息作废");
            innerCodeMap.put("43", "人员信息作废(回退)");
            innerCodeMap.put("44", "新卡号个人编号匹配");
            innerCodeMap.put("51", "密码修改");
            innerCodeMap.put("52", "密码同步");
            innerCodeMap.put("53", "密码重置");
            innerCodeMap.put("91", "注销");
            innerCodeMap.put("92", "报废");
        }
    }

    /**
     * ensureLoaded must run before the map is read, or the field would still be null. Lookups
     * match whole strings, so "02" returns 正常换卡 but "2" is absent and returns "".
     */
    public static String getObject(String key) {
        String result = "";
        ensureLoaded();
        result = innerCodeMap.get(key) == null ? "" : innerCodeMap.get(key);
        return result;
    }
}
