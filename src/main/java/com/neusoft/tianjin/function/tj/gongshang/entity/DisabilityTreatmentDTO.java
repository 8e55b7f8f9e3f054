/*
 * Serializable record for one disability treatment payment: a paid amount, a reduced amount, a
 * treatment name and a period. All four values are stored as plain strings with plain getters and
 * setters.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;

/**
 * 描述：支付信息实体
 */
public class DisabilityTreatmentDTO implements Serializable {

	/**
	 * Both amounts are held as text, so any sum or comparison must parse them first; nothing here
	 * checks their format.
	 */
	private String paymentAmount;// 字段描述：支付金额
	private String reductionAmount;// 字段描述：核减金额
	private String treatmrntName;
	
	public String getTreatmrntName() {
		return treatmrntName;
	}

	public void setTreatmrntName(String treatmrntName) {
		this.treatmrntName = treatmrntName;
	}

	/**
	 * Period of the payment as text; no format is enforced here.
	 */
	private String yearMonth;// 字段描述：时间

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getReductionAmount() {
		return reductionAmount;
	}

	public void setReductionAmount(String reductionAmount) {
		this.reductionAmount = reductionAmount;
	}
}
