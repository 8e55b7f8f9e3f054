/*
 * Pairs an injection fee total with the year and month it belongs to. Both are kept as strings
 * exactly as set, so the amount must be parsed before any arithmetic, and either field may be
 * null.
 */
package com.neusoft.tianjin.function.tj.yiliao.entity;

import java.io.Serializable;

/**
 * 
 * <p>Description: 其中第1次结算时注射的注射费用<p>
 */
public class InjectionMoneyDTO implements Serializable{
	/**
	 *注射费用总金额
	 */
	private String injectionMoney;
	/**
	 *注射金额对应年份月份
	 */
	private String injectionYearMonth;
	
	public String getInjectionMoney() {
		return injectionMoney;
	}
	public void setInjectionMoney(String injectionMoney) {
		this.injectionMoney = injectionMoney;
	}
	public String getInjectionYearMonth() {
		return injectionYearMonth;
	}
	public void setInjectionYearMonth(String injectionYearMonth) {
		this.injectionYearMonth = injectionYearMonth;
	}

}
