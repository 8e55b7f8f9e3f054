/*
 * Holds one medical expense row: the period, the hospital name and level, several amounts, a count
 * and a person-type code. The amounts cover the incurred sum, the approved and actually paid sums,
 * the personal account payment and the fund payment. Every value, including amounts and the count,
 * is a String stored exactly as set. Sums or comparisons therefore need parsing by the caller, and
 * any field may be null. MedExpenditure groups these rows in a list.
 */
package com.neusoft.tianjin.function.tj.yiliao.entity;

import java.io.Serializable;

/**
 * 
 * <p>Description: 医药费支出情况<p>
 */
public class MedExpenditureDTO implements Serializable{
	/**
	 *起始时间
	 */
	private String beginTime;
	/**
	 *终止时间
	 */
	private String endTime;
	/**
	 *医院级别
	 */
	private String hospitalLevel;
	
	/**
	 *60岁以下建账
	 */
	private String addLoss;
	/**
	 *实际发生金额
	 */
	private String incurred;
	/**
	 *准报支付的合理费用金额
	 */
	private String expense;
	/**
	 *报批计划支付金额
	 */
	private String paymentLimit;
	/**
	 *医院名称
	 */
	private String hospitalName;
	/**
	 *报批实际支付金额
	 */
	private String realStandard;
	/**
	 *个人账户支付
	 */
	private String personalAccount;
	/**
	 *个人负担总费用
	 */
	private String overallPayment;
	/**
	 *医保统筹支付
	 */
	private String subsidyPayment;
	/**
	 *次数
	 */
	private String number;
	
	/**
	 *类别：001：离休人员 、012：工伤、013：离退休、023：其他小额民政优抚对象、024：残疾军人 025：伤残军人、026 在乡7级以上残疾军人
	 */
	private String personType;
	
	
	/**
	 * Amount getters such as this one return the raw string. Nothing here checks that it is
	 * numeric or that it agrees with the row's other amounts.
	 */
	public String getIncurred() {
		return incurred;
	}
	public void setIncurred(String incurred) {
		this.incurred = incurred;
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
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public String getOverallPayment() {
		return overallPayment;
	}
	public void setOverallPayment(String overallPayment) {
		this.overallPayment = overallPayment;
	}
	public String getHospitalLevel() {
		return hospitalLevel;
	}
	public void setHospitalLevel(String hospitalLevel) {
		this.hospitalLevel = hospitalLevel;
	}
	/**
	 * The count is text as well, so it must be parsed before it can be compared or added.
	 */
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	/**
	 * Returns the code as given, without mapping it to a category, so an unknown code passes
	 * through unchanged.
	 */
	public String getPersonType() {
		return personType;
	}
	public void setPersonType(String personType) {
		this.personType = personType;
	}

}
