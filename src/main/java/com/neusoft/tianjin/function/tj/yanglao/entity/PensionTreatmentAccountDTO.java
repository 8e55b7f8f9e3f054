/*
 * Serializable record for one year of the working-period pension account. It holds months paid,
 * pay base, principal and interest for that year, plus cumulative months and principal, all as
 * strings behind getters only.
 */
package com.neusoft.tianjin.function.tj.yanglao.entity;

import java.io.Serializable;

/**
 * 养老在职年账户dto
 */
public class PensionTreatmentAccountDTO implements Serializable {
	private String payYear; // 缴费年度
	private String payMonth; // 缴费月数
	private String payBase; // 缴费基数
	private String principal; // 本年本金
	private String interest; // 本年利息
	/**
	 * Cumulative values are stored as given; nothing here checks them against the per-year fields.
	 */
	private String cumulativeMonth; // 累计缴费月数
	private String cumulativePrincipal; // 累计本金

	public String getPayYear() {
		return payYear;
	}

	public String getPayMonth() {
		return payMonth;
	}

	public String getPayBase() {
		return payBase;
	}

	public String getPrincipal() {
		return principal;
	}

	public String getInterest() {
		return interest;
	}

	public String getCumulativeMonth() {
		return cumulativeMonth;
	}

	public String getCumulativePrincipal() {
		return cumulativePrincipal;
	}
}
