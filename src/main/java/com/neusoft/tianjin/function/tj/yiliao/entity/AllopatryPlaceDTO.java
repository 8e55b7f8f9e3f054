/*
 * Serializable record of an out-of-area placement registration. It holds the registration time and
 * the treatment levels for first-, second- and third-level hospitals and for specialist hospitals,
 * all as strings behind getters only.
 */
package com.neusoft.tianjin.function.tj.yiliao.entity;

import java.io.Serializable;

/**
 * <p>Description: 外出地区处标准（异地安置登记）<p>
 */
public class AllopatryPlaceDTO implements Serializable {
	/**
	 * Levels are kept as received text; no numeric parsing happens here.
	 */
	private String registrationTime; // 登记时间
	private String firstLevel; // 一级待遇
	private String twoLevel; // 二级待遇
	private String threeLevel; // 三级待遇
	private String specialHospital; // 专科医院待遇

	public String getRegistrationTime() {
		return registrationTime;
	}

	public String getFirstLevel() {
		return firstLevel;
	}

	public String getTwoLevel() {
		return twoLevel;
	}

	public String getThreeLevel() {
		return threeLevel;
	}

	public String getSpecialHospital() {
		return specialHospital;
	}
}
