/*
 * Holds one treatment record as plain strings, filled through its setters and read by
 * TreatmentInfoContentAdapter for display and row visibility. Amounts are kept as text, so the
 * adapter's zero check is a string comparison, not a numeric one.
 */
package com.neusoft.tianjin.function.syyb.treatmentinfo.entity;

import java.io.Serializable;

public class TreatmentInfoEntity implements Serializable {

    /**
     * Fixed, so serialized instances stay readable after compatible changes to the class, such as
     * added fields.
     */
    private static final long serialVersionUID = 962874674029578434L;

    private String place;
    /**
     * Passed to a date formatter in the adapter; if that throws, this string is displayed as it
     * is.
     */
    private String time;  
    /**
     * identity and medicalCategory hold codes that the adapter translates through code-map helpers
     * rather than showing directly.
     */
    private String identity;
    private String medicalCategory;
    /**
     * Each amount from here down is displayed with 元 appended, and its row is hidden when it is
     * null, empty or exactly "0".
     */
    private String miBigPay;
    private String miAccountPay;
    private String assistancePay;
    private String birthBackPay;
    private String additionPay;
    private String personPay;
    private String bigPay;
    private String planPay;
    private String payment;
   
    public String getIdentity() {
        return identity;
    }
    public void setIdentity(String identity) {
        this.identity = identity;
    }
    public String getMiBigPay() {
        return miBigPay;
    }
    public void setMiBigPay(String miBigPay) {
        this.miBigPay = miBigPay;
    }
    public String getMiAccountPay() {
        return miAccountPay;
    }
    public void setMiAccountPay(String miAccountPay) {
        this.miAccountPay = miAccountPay;
    }
   
    public String getAdditionPay() {
        return additionPay;
    }
    public void setAdditionPay(String additionPay) {
        this.additionPay = additionPay;
    }
    public String getPersonPay() {
        return personPay;
    }
    public void setPersonPay(String personPay) {
        this.personPay = personPay;
    }
    public String getBigPay() {
        return bigPay;
    }
    public void setBigPay(String bigPay) {
        this.bigPay = bigPay;
    }
    public String getPlanPay() {
        return planPay;
    }
    public void setPlanPay(String planPay) {
        this.planPay = planPay;
    }
    public String getPayment() {
        return payment;
    }
    public void setPayment(String payment) {
        this.payment = payment;
    }
    public String getPlace() {
        return place;
    }
    public void setPlace(String place) {
        this.place = place;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getAssistancePay() {
        return assistancePay;
    }
    public void setAssistancePay(String assistancePay) {
        this.assistancePay = assistancePay;
    }
    public String getBirthBackPay() {
        return birthBackPay;
    }
    public void setBirthBackPay(String birthBackPay) {
        this.birthBackPay = birthBackPay;
    }
    public String getMedicalCategory() {
        return medicalCategory;
    }
    public void setMedicalCategory(String medicalCategory) {
        this.medicalCategory = medicalCategory;
    }
}
