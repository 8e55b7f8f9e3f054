/*
 * Holds one payment or benefit record in eight String fields with plain getters and setters, and
 * is Serializable. Flags, progress and amounts are all text, with no parsing, validation or
 * defaults. A field that was never set reads as null.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;

/**
 * Title:个人待遇
 * Description: MaternityPaymentDTO.java
 */
public class MaternityPaymentDTO implements Serializable{
    /**
     * Only this field has no inline description. Like the others it is free text, and no set of
     * allowed values is enforced.
     */
    private String type;
    private String grantChannel;  //发放途径
    /**
     * A String rather than a boolean, so code that tests it must compare the text itself and also
     * allow for null.
     */
    private String grantResult;   //是否发放
    private String method;        //途径
    private String occurAmount;   //发生金额
    /**
     * As in the other DTOs, amounts are stored as received; nothing here ties the paid amount to
     * the incurred or self-paid amounts.
     */
    private String paymentAmount; //支付金额
    private String progress;      //进度
    private String selfAmount;    //自费金额

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGrantChannel() {
        return grantChannel;
    }

    public void setGrantChannel(String grantChannel) {
        this.grantChannel = grantChannel;
    }

    public String getGrantResult() {
        return grantResult;
    }

    public void setGrantResult(String grantResult) {
        this.grantResult = grantResult;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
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

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getSelfAmount() {
        return selfAmount;
    }

    public void setSelfAmount(String selfAmount) {
        this.selfAmount = selfAmount;
    }




}
