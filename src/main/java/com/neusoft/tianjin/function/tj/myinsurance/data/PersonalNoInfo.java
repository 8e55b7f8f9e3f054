/*
 * Holds one record of the personal-number response as strings: the unit id and name, first and
 * current join dates, the insurance type code, the payment state and two base amounts. Its fields
 * match those of PersonalNoInfoDisplay, except that it has no personal number and no selection
 * flag. A display item therefore carries these values plus those two.
 */
package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 个人编号响应对象
 */
public class PersonalNoInfo implements Serializable {

    /**
     * 参保单位
     */
    private String companyId;

    /**
     * 首次参保时间
     */
    private String firstJoinDate;

    /**
     * 承保险种
     */
    private String insuranceCode;

    /**
     * 参保时间
     */
    private String joinDate;

    /**
     * 参保单位名称
     */
    private String name;

    /**
     * 个人缴费基数
     */
    private String paybase;

    /**
     * 参保状态
     */
    private String paymentState;

    /**
     * 社会基数
     */
    private String salary;


    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFirstJoinDate() {
        return firstJoinDate;
    }

    public void setFirstJoinDate(String firstJoinDate) {
        this.firstJoinDate = firstJoinDate;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Paybase and salary are strings, so any arithmetic needs parsing first and must handle null
     * or non-numeric text.
     */
    public String getPaybase() {
        return paybase;
    }

    public void setPaybase(String paybase) {
        this.paybase = paybase;
    }

    /**
     * The state is stored exactly as received; nothing here validates it or maps it to display
     * text.
     */
    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
