/*
 * Holds one insurance enrollment record as plain strings: an insurance type code, dates, a payment
 * state code, the unit name and code, and two base amounts. CanBaoInfoAdapter reads it to fill a
 * row, passing the insurance and payment codes through code maps and sending the other fields
 * straight to TextViews. Because it is Serializable, it can be written with Java serialization
 * together with its string fields.
 */
package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 参保信息响应
 */
public class CanBaoDTO implements Serializable {

    /**
     * 承保险种
     */
    private String insuranceCode;

    /**
     * 参加工作时间
     */
    private String joinDate;

    /**
     * 首次参保时间
     */
    private String firstJoinDate;

    /**
     * 参保状态
     */
    private String paymentState;

    /**
     * 参保单位名称
     */
    private String name;

    /**
     * 参保单位编号
     */
    private String organizationCode;

    /**
     * 社会基数
     */
    private String salary;

    /**
     * 个人缴费基数
     */
    private String paybase;

    /**
     * Returns the raw type code; CanBaoInfoAdapter maps it to display text before showing it.
     */
    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getFirstJoinDate() {
        return firstJoinDate;
    }

    public void setFirstJoinDate(String firstJoinDate) {
        this.firstJoinDate = firstJoinDate;
    }

    /**
     * Returns the raw state code, which CanBaoInfoAdapter converts to display text through the
     * result code map.
     */
    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    /**
     * Salary and paybase are strings, so they are shown as received, with no numeric formatting or
     * checks.
     */
    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getPaybase() {
        return paybase;
    }

    public void setPaybase(String paybase) {
        this.paybase = paybase;
    }
}
