/*
 * One contribution record for employees: a single insurance type for one month, with company and
 * personal amounts, the base, the paying company and dates. All values are Strings as received, so
 * totals, counts and amounts must be parsed before any arithmetic. payTime is the month the money
 * belongs to and payDate is when it was paid, so the two can differ for one record. The bean is
 * mutable, and Serializable lets a record be passed in an Intent.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;

/**
 * 城镇职工缴费记录（一条为一个月的一个险种）
 */
public class EmployeePaymentDTO implements Serializable {

    /** 是否到账 */
    private String accountIncome;
    /** 企业总应缴费 */
    private String companyOverallPay;
    /** 企业应缴费 */
    private String companyPay;
    /** 险种编码 */
    private String insureCode;
    /** 备注 */
    private String note;
    /** 缴费基数 */
    private String payBase;
    /** 缴费单位 */
    private String payCompany;
    /** 单位编号 */
    private String payCompanyNumber;
    /** 缴费月数 */
    private String payCount;
    /** 缴费日期 */
    private String payDate;
    /** 个人总应缴费 */
    private String personOverallPay;
    /** 个人应缴费 */
    private String personPay;
    /** 缴费所属年月 yyyyMM */
    private String payTime;

    public String getAccountIncome() {
        return accountIncome;
    }

    public void setAccountIncome(String accountIncome) {
        this.accountIncome = accountIncome;
    }

    public String getCompanyOverallPay() {
        return companyOverallPay;
    }

    public void setCompanyOverallPay(String companyOverallPay) {
        this.companyOverallPay = companyOverallPay;
    }

    public String getCompanyPay() {
        return companyPay;
    }

    public void setCompanyPay(String companyPay) {
        this.companyPay = companyPay;
    }

    public String getInsureCode() {
        return insureCode;
    }

    public void setInsureCode(String insureCode) {
        this.insureCode = insureCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPayBase() {
        return payBase;
    }

    public void setPayBase(String payBase) {
        this.payBase = payBase;
    }

    public String getPayCompany() {
        return payCompany;
    }

    public void setPayCompany(String payCompany) {
        this.payCompany = payCompany;
    }

    public String getPayCompanyNumber() {
        return payCompanyNumber;
    }

    public void setPayCompanyNumber(String payCompanyNumber) {
        this.payCompanyNumber = payCompanyNumber;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPersonOverallPay() {
        return personOverallPay;
    }

    public void setPersonOverallPay(String personOverallPay) {
        this.personOverallPay = personOverallPay;
    }

    public String getPersonPay() {
        return personPay;
    }

    public void setPersonPay(String personPay) {
        this.personPay = personPay;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
