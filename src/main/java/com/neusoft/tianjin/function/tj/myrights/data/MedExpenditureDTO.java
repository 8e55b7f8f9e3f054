/*
 * One medical expense record, carried as thirteen String fields with a plain getter and setter
 * each, and Serializable so it can be passed whole. Money amounts and times stay text here:
 * nothing parses, validates or totals them. A caller must convert them before doing arithmetic or
 * comparing dates, and must allow for any field left null. Instances travel inside
 * MedExpenditureListDTO, which MedicalExpenseInterface returns.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;

public class MedExpenditureDTO implements Serializable {

    /**
     * Every field defaults to null, and the setters store whatever reference they receive,
     * including null or an empty string.
     */
    private String addLoss;
    /**
     * beginTime and endTime are stored as given. No format is enforced, and nothing checks that
     * begin comes before end.
     */
    private String beginTime;
    private String endTime;
    /**
     * The amount fields from here on are Strings, so something like "12.50" must be parsed, for
     * example with BigDecimal, before adding or comparing.
     */
    private String expense;
    private String hospitalLevel;
    private String hospitalName;
    private String incurred;
    /**
     * Kept as a String, so any leading zeros in it survive.
     */
    private String number;
    private String overallPayment;
    private String paymentLimit;
    private String personalAccount;
    private String realStandard;
    private String subsidyPayment;


    /**
     * Getters return the stored reference unchanged, so a missing value shows up as null and not
     * as an empty string.
     */
    public String getAddLoss() {
        return addLoss;
    }

    public void setAddLoss(String addLoss) {
        this.addLoss = addLoss;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getIncurred() {
        return incurred;
    }

    public void setIncurred(String incurred) {
        this.incurred = incurred;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOverallPayment() {
        return overallPayment;
    }

    public void setOverallPayment(String overallPayment) {
        this.overallPayment = overallPayment;
    }

    public String getPaymentLimit() {
        return paymentLimit;
    }

    public void setPaymentLimit(String paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public String getPersonalAccount() {
        return personalAccount;
    }

    public void setPersonalAccount(String personalAccount) {
        this.personalAccount = personalAccount;
    }

    public String getRealStandard() {
        return realStandard;
    }

    public void setRealStandard(String realStandard) {
        this.realStandard = realStandard;
    }

    public String getSubsidyPayment() {
        return subsidyPayment;
    }

    public void setSubsidyPayment(String subsidyPayment) {
        this.subsidyPayment = subsidyPayment;
    }
}
