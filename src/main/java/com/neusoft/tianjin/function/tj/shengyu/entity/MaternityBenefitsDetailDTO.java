/*
 * Serializable record for one month of maternity allowance detail. It has no setters, and its
 * string fields are read only through the getters.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;

/**
 * 生育津贴明细dto
 */
public class MaternityBenefitsDetailDTO implements Serializable {
    /**
     * The year-month is plain text; no format is enforced here.
     */
    private String yearMonth; // 年月
    private String monthOfPayments; // 实领月数
    private String monthOfDays; // 累计实领天数
    private String progress; // 状态
    private String result; // 待遇计算结果

    public String getYearMonth() {
        return yearMonth;
    }

    public String getMonthOfPayments() {
        return monthOfPayments;
    }

    public String getMonthOfDays() {
        return monthOfDays;
    }

    public String getProgress() {
        return progress;
    }

    public String getResult() {
        return result;
    }
}
