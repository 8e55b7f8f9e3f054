/*
 * Display model for one personal-number row: the record fields of PersonalNoInfo plus the personal
 * number and a selected flag. PersonalNoInfoAdapter puts the personal number, join date and
 * payment state into each row, and picks the checked or unchecked image from isSelected. The
 * selection lives on the item rather than on the row view, so it survives view recycling. A change
 * only reaches the screen after the adapter redraws.
 */
package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 个人编号展示用对象
 */
public class PersonalNoInfoDisplay implements Serializable {

    /**
     * 个人编号
     */
    private String      personNo;

    /**
     * 参保单位
     */
    private String      companyId;

    /**
     * 首次参保时间
     */
    private String      firstJoinDate;

    /**
     * 承保险种
     */
    private String      insuranceCode;

    /**
     * 参保时间
     */
    private String      joinDate;

    /**
     * 参保单位名称
     */
    private String      name;

    /**
     * 个人缴费基数
     */
    private String      paybase;

    /**
     * 参保状态
     */
    private String      paymentState;

    /**
     * 社会基数
     */
    private String      salary;

    /**
     * 是否被选中
     */
    private boolean     selected;

    /**
     * The adapter shows this value in the row's first text field.
     */
    public String getPersonNo() {
        return personNo;
    }

    public void setPersonNo(String personNo) {
        this.personNo = personNo;
    }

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

    public String getPaybase() {
        return paybase;
    }

    public void setPaybase(String paybase) {
        this.paybase = paybase;
    }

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

    /**
     * Defaults to false because the field is a primitive boolean, so a new item starts out
     * unselected.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Only changes the flag; the checkbox image changes on the adapter's next getView call for
     * this item.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
