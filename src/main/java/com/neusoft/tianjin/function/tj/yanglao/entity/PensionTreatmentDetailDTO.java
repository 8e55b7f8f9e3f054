/*
 * Serializable read-only record of one pension top-up or refund item. It holds the amount, start
 * and end time, and repay type, all as strings exposed only through getters.
 */
package com.neusoft.tianjin.function.tj.yanglao.entity;

import java.io.Serializable;

/**
 * 养老待遇补退明细dto
 */
public class PensionTreatmentDetailDTO implements Serializable {
	private String amount; // 金额
	private String beginTime; // 开始时间
	private String endTime; // 结束时间
	private String repayType; // 补退类型

	public String getAmount() {
		return amount;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getRepayType() {
		return repayType;
	}
}
