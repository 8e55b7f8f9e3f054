/*
 * One pension treatment record, with seven String fields and plain accessors, made Serializable
 * for transfer. All amounts and the grant date stay text, so nothing here sums, parses or checks
 * them. Each value defaults to null until its setter runs. The records are collected by
 * PensionTreatmentListDTO.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;

public class PensionTreatmentDTO implements Serializable {

    /**
     * This amount and the ones below are Strings, so they must be parsed before any arithmetic.
     */
    private String heatingFee;
    private String pension;
    private String realGrantDate;
    private String realGrantSum;
    private String repayAmount;
    /**
     * Stored as a String even though it reads like a count, so it has to be converted before
     * comparing it to a number.
     */
    private String repayNumber;
    /**
     * Setters keep the reference they are given, null included, without trimming or validation.
     */
    private String subtractLargeMedical;

    public String getHeatingFee() {
        return heatingFee;
    }

    public void setHeatingFee(String heatingFee) {
        this.heatingFee = heatingFee;
    }

    public String getPension() {
        return pension;
    }

    public void setPension(String pension) {
        this.pension = pension;
    }

    public String getRealGrantDate() {
        return realGrantDate;
    }

    public void setRealGrantDate(String realGrantDate) {
        this.realGrantDate = realGrantDate;
    }

    public String getRealGrantSum() {
        return realGrantSum;
    }

    public void setRealGrantSum(String realGrantSum) {
        this.realGrantSum = realGrantSum;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getRepayNumber() {
        return repayNumber;
    }

    public void setRepayNumber(String repayNumber) {
        this.repayNumber = repayNumber;
    }

    public String getSubtractLargeMedical() {
        return subtractLargeMedical;
    }

    public void setSubtractLargeMedical(String subtractLargeMedical) {
        this.subtractLargeMedical = subtractLargeMedical;
    }
}
