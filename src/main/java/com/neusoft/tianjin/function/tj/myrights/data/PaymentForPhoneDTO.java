/*
 * Mutable row from a yearly status query, one per month and insurance type; the status, base and
 * dates are all text as received, so a paid check compares paymentStatus as a String.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;

/**
 * 按年查询的城镇职工缴费状态：一个月一个险种一条
 */
public class PaymentForPhoneDTO implements Serializable {

    /** 缴费年月 yyyyMM */
    private String payDate;
    /** 缴费基数 */
    private String payBase;
    /** 险种编码 */
    private String insureCode;
    /** 缴费状态，"1"为已缴费 */
    private String paymentStatus;
    /** 费款所属年月 yyyyMM */
    private String payTime;
    /** 到账时间 yyyyMMddHHmmss 或 yyyyMM */
    private String moneyTransferIntoTime;

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayBase() {
        return payBase;
    }

    public void setPayBase(String payBase) {
        this.payBase = payBase;
    }

    public String getInsureCode() {
        return insureCode;
    }

    public void setInsureCode(String insureCode) {
        this.insureCode = insureCode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getMoneyTransferIntoTime() {
        return moneyTransferIntoTime;
    }

    public void setMoneyTransferIntoTime(String moneyTransferIntoTime) {
        this.moneyTransferIntoTime = moneyTransferIntoTime;
    }
}
