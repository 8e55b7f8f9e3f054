/*
 * Holds one clinic or hospital visit record in seven String fields with plain accessors and is
 * Serializable. ShengyuHospitalNetworkAdapter reads all seven getters and writes each value
 * straight into its own TextView of a list row. No field is formatted or checked here, so dates
 * and amounts appear just as they were stored.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;

/**
 * Title:门急诊记录dto
 * Description: MaternityClinicDTO.java
 */
public class MaternityClinicDTO implements Serializable{
    private String date;    //日期
    private String hospital; //定点医院
    private String leaveDate; //出院时间
    /**
     * The amounts are text, so adding the paid and self-paid parts together needs parsing first;
     * nothing here checks that they add up.
     */
    private String occurAmount; //发生金额
    private String paymentAmount; //统筹支付金额
    private String selfAmount;    //自费金额
    private String type;        // 就诊类型

    /**
     * Each getter returns the stored value as it is, null included.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(String occurAmount) {
        this.occurAmount = occurAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getSelfAmount() {
        return selfAmount;
    }

    public void setSelfAmount(String selfAmount) {
        this.selfAmount = selfAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
