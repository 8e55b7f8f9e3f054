/*
 * Integer codes 1 to 7 that tell print and query flows which kind of person or record they handle;
 * every value is distinct, so they can serve as switch labels.
 */
package com.neusoft.tianjin.function.tj.myrights.common;

public class PrintCommon {
    /**
     * 城镇参保
     */
    public static final int PERSIONAL_TYPE_CZCB = 1;

    public static final int PERSIONAL_TYPE_CXYB = 2;
    /**
     * 城乡养老
     */
    public static final int PERSIONAL_TYPE_CXYL = 3;
    /**
     * 个人信息查询
     */
    public static final int PERSIONAL_TYPE_PSEARCH = 4;

    /**
     * 个人权益打印
     */
    public static final int PERSIONAL_TYPE_PAYMENT = 5;

    /**
     * Codes 6 and 7 continue after 5, so any new code should take an unused number to avoid two
     * types matching the same case.
     */
    public static final int PERSIONAL_QUANYI_PAYMENT_CX = 6;

    public static final int PERSIONAL_QUANYI_PAYMENT_CZ = 7;
}
