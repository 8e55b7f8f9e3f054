/*
 * Serializable record for one row of a one-time occupational annuity payment list, holding each
 * column as a nullable string behind plain accessors. The coded field names are kept as they
 * stand. Amounts and year-month values stay strings, so any sum, comparison or date handling must
 * parse them first; nothing here converts or checks them.
 */
package com.neusoft.tianjin.function.jfquery.item;

import java.io.Serializable;

/**
 * 一次性职业年金缴费记录
 */
public class YCXPaymentDTO implements Serializable {

    /** 缴费所属年月 */
    private String aae002;
    /** 费款所属年月 */
    private String aae003;
    /** 缴费基数 */
    private String aae180;
    /** 到账年月 */
    private String aab191;
    /** 缴费类型 */
    private String aaa115;
    /** 单位代码 */
    private String aab003;
    /** 单位名称 */
    private String aab004;
    /** 单位划转金额 */
    private String companyAccount;
    /** 个人缴费划转金额 */
    private String personAccount;

    /**
     * aae002 and aae003 are two separate year-month strings; read the one the screen needs, they
     * are not interchangeable.
     */
    public String getAae002() {
        return aae002;
    }

    public void setAae002(String aae002) {
        this.aae002 = aae002;
    }

    public String getAae003() {
        return aae003;
    }

    public void setAae003(String aae003) {
        this.aae003 = aae003;
    }

    public String getAae180() {
        return aae180;
    }

    public void setAae180(String aae180) {
        this.aae180 = aae180;
    }

    public String getAab191() {
        return aab191;
    }

    public void setAab191(String aab191) {
        this.aab191 = aab191;
    }

    public String getAaa115() {
        return aaa115;
    }

    public void setAaa115(String aaa115) {
        this.aaa115 = aaa115;
    }

    public String getAab003() {
        return aab003;
    }

    public void setAab003(String aab003) {
        this.aab003 = aab003;
    }

    public String getAab004() {
        return aab004;
    }

    public void setAab004(String aab004) {
        this.aab004 = aab004;
    }

    /**
     * The unit and personal amounts are separate strings; a total needs both parsed and added,
     * e.g. "100.00" and "50.00" give 150.00.
     */
    public String getCompanyAccount() {
        return companyAccount;
    }

    public void setCompanyAccount(String companyAccount) {
        this.companyAccount = companyAccount;
    }

    public String getPersonAccount() {
        return personAccount;
    }

    public void setPersonAccount(String personAccount) {
        this.personAccount = personAccount;
    }
}
