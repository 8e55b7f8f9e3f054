/*
 * Read-only payment line; the month and amount are unparsed Strings, so arithmetic on amounts must
 * parse them first.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;

/**
 * 描述：垫付医疗费用支付实体
 */
public class InjuryExpensesDTO implements Serializable {
	private String clinic; // 就诊机构
	private String issue; // 支付年月
	private String amount; // 支付金额

	public String getClinic() {
		return clinic;
	}

	public String getIssue() {
		return issue;
	}

	public String getAmount() {
		return amount;
	}
}
