/*
 * Getters only, filled from a response; the date and the service life arrive as unparsed Strings.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;

/**
 * 描述：工伤辅助器具配置实体
 */
public class AuxiliaryApplianceDTO implements Serializable {
	private String projectName; // 器具名称
	private String data; // 配置日期
	private String serviceLife; // 使用年限

	public String getProjectName() {
		return projectName;
	}

	public String getData() {
		return data;
	}

	public String getServiceLife() {
		return serviceLife;
	}
}
