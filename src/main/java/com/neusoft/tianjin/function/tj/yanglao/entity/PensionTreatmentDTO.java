/*
 * Holds one pension payment record: the payment date, the pension and allowance amounts, the total
 * paid out, and any debt deduction with its period count. Every value is kept as the String the
 * server sends, so nothing here parses, totals or checks the amounts. Instances come as list
 * elements of PensionTreatment. The detail request in PensionTreatmentDetailInterface takes query
 * parameters named realGrantDate and repayNumber, so those two fields of a record can be passed on
 * to fetch that payment's detail.
 */
package com.neusoft.tianjin.function.tj.yanglao.entity;

import java.io.Serializable;

public class PensionTreatmentDTO implements Serializable{

	/**
	 * realGrantDate					发放日期
	 * pension							养老金
	 * subtractLargeMedical				减免大额医疗门诊
	 * heatingFee						采暖费补助
	 * realGrantSum						合计实发金额
	 * repayAmount						扣欠款额
	 * repayNumber						扣欠款期数
	 */

	private String realGrantDate;

	private String pension;

	private String subtractLargeMedical;

	private String heatingFee;

	private String realGrantSum;

	private String repayAmount;

	private String repayNumber;

	public String getRealGrantDate() {
		return realGrantDate;
	}

	public void setRealGrantDate(String realGrantDate) {
		this.realGrantDate = realGrantDate;
	}

	public String getPension() {
		return pension;
	}

	public void setPension(String pension) {
		this.pension = pension;
	}

	public String getSubtractLargeMedical() {
		return subtractLargeMedical;
	}

	public void setSubtractLargeMedical(String subtractLargeMedical) {
		this.subtractLargeMedical = subtractLargeMedical;
	}

	public String getHeatingFee() {
		return heatingFee;
	}

	public void setHeatingFee(String heatingFee) {
		this.heatingFee = heatingFee;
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
}
