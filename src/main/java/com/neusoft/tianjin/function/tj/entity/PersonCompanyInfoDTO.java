/*
 * Mutable bean for a person's insured company record. All four fields are Strings, so codes such
 * as insurant type and payment state are compared as text, not numbers; for example, "301" must be
 * matched with equals on the String. Serializable lets the record travel between screens as an
 * Intent extra.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

/**
 * 人员的参保单位（/rights/insure/company）：个人缴费取单位编号，打印缴费通知单取经办机构代码
 */
public class PersonCompanyInfoDTO implements Serializable {

    /** 单位编号 */
    private String companyId;
    /** 参保身份，"301"为灵活就业 */
    private String insurantType;
    /** 缴费状态，"1"为正常缴费 */
    private String paymentState;
    /** 经办机构代码 */
    private String agencyCode;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getInsurantType() {
        return insurantType;
    }

    public void setInsurantType(String insurantType) {
        this.insurantType = insurantType;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }
}
