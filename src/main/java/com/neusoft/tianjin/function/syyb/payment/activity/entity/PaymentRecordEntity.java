/*
 * Holds one payment record as plain strings: pay time, total, four worker amounts (personal,
 * employer, personal large-amount, employer large-amount), three resident amounts (base,
 * supplementary, government subsidy) and an identity code that says which group applies. It is
 * Serializable so a record can travel as an Intent extra; the detail screen reads it under "data",
 * and the explicit serialVersionUID keeps the stream identity fixed across recompilation. Getters
 * and setters do no checking or conversion.
 */
package com.neusoft.tianjin.function.syyb.payment.activity.entity;

import java.io.Serializable;

/**
 * 缴费记录信息实体类
 * @ClassName PaymentRecordEntity
 */
public class PaymentRecordEntity implements Serializable{
    /**
	 * 番号
	 */
	private static final long serialVersionUID = 962874674029578434L;
	/* 缴费时间 */
	private String payTime;
    /* 缴费总额 */
	private String payTotalAmount;
    //职工相关信息
	private String payPerAmount;
	/**
	 * Amounts stay as text. The screens append 元 without parsing, and the list adapter hides a row
	 * only when the text is null, empty or exactly "0", so "0.00" would still show.
	 */
	private String payComAmount;
	private String payPerBigAmount;
	private String payComBigAmount;
    
    //居民信息
    /* （居民）基本缴费 */
	private String payBaseAmount;
    /* （居民）补充缴费 */
	private String payAddtionAmount;
    /* （居民）财政补贴 */
	private String payGovAmount;
    
    //身份信息
	private String identity;
    /**getter & setter */
    public String getPayTime() {
        return payTime;
    }
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
    public String getPayTotalAmount() {
        return payTotalAmount;
    }
    public void setPayTotalAmount(String payTotalAmount) {
        this.payTotalAmount = payTotalAmount;
    }
    public String getPayPerAmount() {
        return payPerAmount;
    }
    public void setPayPerAmount(String payPerAmount) {
        this.payPerAmount = payPerAmount;
    }
    public String getPayComAmount() {
        return payComAmount;
    }
    public void setPayComAmount(String payComAmount) {
        this.payComAmount = payComAmount;
    }
    public String getPayPerBigAmount() {
        return payPerBigAmount;
    }
    public void setPayPerBigAmount(String payPerBigAmount) {
        this.payPerBigAmount = payPerBigAmount;
    }
    public String getPayComBigAmount() {
        return payComBigAmount;
    }
    public void setPayComBigAmount(String payComBigAmount) {
        this.payComBigAmount = payComBigAmount;
    }
    public String getPayBaseAmount() {
        return payBaseAmount;
    }
    public void setPayBaseAmount(String payBaseAmount) {
        this.payBaseAmount = payBaseAmount;
    }
    public String getPayAddtionAmount() {
        return payAddtionAmount;
    }
    public void setPayAddtionAmount(String payAddtionAmount) {
        this.payAddtionAmount = payAddtionAmount;
    }
    public String getPayGovAmount() {
        return payGovAmount;
    }
    public void setPayGovAmount(String payGovAmount) {
        this.payGovAmount = payGovAmount;
    }
    /**
     * Compared against TypeConfigUtil.TYPE_WORKERS_FLAG and TYPE_RESIDENT_FLAG to choose which
     * amounts and which time pattern apply, and looked up in IdentityCodeMapHelper to get the
     * label shown in the list.
     */
    public String getIdentity() {
        return identity;
    }
    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
