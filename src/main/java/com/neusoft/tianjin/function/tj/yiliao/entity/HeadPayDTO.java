/*
 * Holds one per-head payment record as five plain strings: begin and end time, hospital,
 * contracted disease category and contract time. Values are stored and returned exactly as set,
 * with no parsing, checks or defaults, so each field is null until its setter runs.
 * MedTreatmentDTO carries a list of these records.
 */
package com.neusoft.tianjin.function.tj.yiliao.entity;

import java.io.Serializable;

/**
 * 
 * <p>Description: 按人头付费<p>
 */
public class HeadPayDTO implements Serializable{
	/**
	 *备案开始时间
	 */
	private String beginTime;
	/**
	 *备案结束时间
	 */
	private String endTime;
	/**
	 *备案医院名称
	 */
	private String contractedHospital;
	/**
	 *签约疾病分类
	 */
	private String contractedDiseases;
	/**
	 *签约时间
	 */
	private String contractedTime;
	
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getContractedDiseases() {
		return contractedDiseases;
	}
	public void setContractedDiseases(String contractedDiseases) {
		this.contractedDiseases = contractedDiseases;
	}
	public String getContractedHospital() {
		return contractedHospital;
	}
	public void setContractedHospital(String contractedHospital) {
		this.contractedHospital = contractedHospital;
	}
	public String getContractedTime() {
		return contractedTime;
	}
	public void setContractedTime(String contractedTime) {
		this.contractedTime = contractedTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
}
