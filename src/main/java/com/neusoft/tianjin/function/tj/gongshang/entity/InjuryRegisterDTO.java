/*
 * Read-only treatment registration; the begin and end times are unparsed Strings, so this class
 * ensures neither that both are present nor that begin comes before end.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;

/**
 * 描述：工伤就医登记实体（工伤管理服务机构登记）
 */
public class InjuryRegisterDTO implements Serializable {
	private String hospital; // 就医机构
	private String beginTime; // 开始时间
	private String endTime; // 结束时间
	private String diseases; // 伤病名称

	public String getHospital() {
		return hospital;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getDiseases() {
		return diseases;
	}
}
