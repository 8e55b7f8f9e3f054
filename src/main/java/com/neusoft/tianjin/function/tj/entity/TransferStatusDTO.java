/*
 * Serializable record of one social-insurance transfer step, holding the contact phone number,
 * insurance type, processing step, handling unit, transfer direction and change date. Every value
 * is a String, held exactly as it is set and returned unchanged. No date parsing or code checking
 * happens here, so the meaning and format of values such as the direction or date come from
 * whoever fills the object.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

public class TransferStatusDTO implements Serializable{

    private String contactNoteNumber;//手机号码

    private String insurance;//保险种
    private String transBusStep;//办理步骤
    private String operator;//经办单位
    private String transDirection;//转入转出方向
    private String changeDate;//变更日期

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getContactNoteNumber() {
        return contactNoteNumber;
    }

    public void setContactNoteNumber(String contactNoteNumber) {
        this.contactNoteNumber = contactNoteNumber;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getTransBusStep() {
        return transBusStep;
    }

    public void setTransBusStep(String transBusStep) {
        this.transBusStep = transBusStep;
    }

    public String getTransDirection() {
        return transDirection;
    }

    public void setTransDirection(String transDirection) {
        this.transDirection = transDirection;
    }
}
