/*
 * Read-only ledger line; the month and amount stay as text from the response, so sums or
 * formatting need parsing first.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;

/**
 * 描述：工伤保险支出台账实体
 */
public class InjuryBooksDTO implements Serializable {
	private String item; // 支出项目
	private String issue; // 支出年月
	private String amount; // 支出金额

	public String getItem() {
		return item;
	}

	public String getIssue() {
		return issue;
	}

	public String getAmount() {
		return amount;
	}
}
