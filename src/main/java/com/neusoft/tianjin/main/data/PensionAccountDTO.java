/*
 * Serializable holder for two pension personal-account sums, one for employer-based employee
 * insurance and one for resident insurance.
 */
package com.neusoft.tianjin.main.data;

import java.io.Serializable;

/**
 * 养老保险信息DTO
 */
public class PensionAccountDTO implements Serializable {

	/**
	 * Both sums are kept and returned as strings, so no numeric parsing or formatting happens
	 * here.
	 */
	private String empAccountSum;// 用人单位职工养老保险个人账户
	private String residentAccountSum;// 居民养老保险个人账户

	public String getEmpAccountSum() {
		return empAccountSum;
	}

	public void setEmpAccountSum(String empAccountSum) {
		this.empAccountSum = empAccountSum;
	}

	public String getResidentAccountSum() {
		return residentAccountSum;
	}

	public void setResidentAccountSum(String residentAccountSum) {
		this.residentAccountSum = residentAccountSum;
	}

}
