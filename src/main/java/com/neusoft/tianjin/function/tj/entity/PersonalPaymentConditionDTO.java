/*
 * Serializable holder for five string query conditions: ID type, payment state, household type,
 * insurant type and insurance code. Each field has a plain getter and setter with no validation,
 * so any condition stays null until it is set.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

public class PersonalPaymentConditionDTO implements Serializable {
    private String idType;

    private String paymentState;

    private String householdType;

    private String insurantType;

    private String insuranceCode;

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public void setHouseholdType(String householdType) {
        this.householdType = householdType;
    }

    public String getInsurantType() {
        return insurantType;
    }

    public void setInsurantType(String insurantType) {
        this.insurantType = insurantType;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }
}
