/*
 * Holds one maternity allowance record in ten String fields, each with a plain getter and setter,
 * and is Serializable so it can be written with Java serialization. Days, base values and amounts
 * are all kept as text. Nothing here parses, checks or defaults them, so any field may be null
 * until set.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;

/**
 * Title:生育津贴dto
 * Description: MaternityBenefitsDTO.java
 */
public class MaternityBenefitsDTO implements Serializable{
    private String applyId;   //申报号
    private String beginTime; //开始时间
    /**
     * This is a day count stored as a String; code that does arithmetic with it must parse it and
     * cope with null or non-numeric text.
     */
    private String checkDays; //审核天数
    private String checkRadix;//核定基数
    private String dateStandard;//日期标准
    private String dateTime;   //日期时间
    private String endTime;    //结束时间
    private String grantChannel;//发放途径
    /**
     * The amount is stored as text exactly as received, so rounding and formatting are whatever
     * the source supplied.
     */
    private String issueAmount; //发放金额
    private String type;        //生育类型

    public String getApplyId() {
        return applyId;
    }

    /**
     * Setters store the value unchanged, including null or an empty string.
     */
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCheckDays() {
        return checkDays;
    }

    public void setCheckDays(String checkDays) {
        this.checkDays = checkDays;
    }

    public String getCheckRadix() {
        return checkRadix;
    }

    public void setCheckRadix(String checkRadix) {
        this.checkRadix = checkRadix;
    }

    public String getDateStandard() {
        return dateStandard;
    }

    public void setDateStandard(String dateStandard) {
        this.dateStandard = dateStandard;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGrantChannel() {
        return grantChannel;
    }

    public void setGrantChannel(String grantChannel) {
        this.grantChannel = grantChannel;
    }

    public String getIssueAmount() {
        return issueAmount;
    }

    public void setIssueAmount(String issueAmount) {
        this.issueAmount = issueAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
