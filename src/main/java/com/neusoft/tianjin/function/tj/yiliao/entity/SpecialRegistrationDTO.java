/*
 * Holds one special outpatient registration: duration, diagnosing hospital, disease code and name,
 * and doctor. It also holds five value-and-count pairs, one for each of three treatment levels, a
 * specialist hospital and a retail pharmacy, each value with a matching Num field. All fifteen
 * fields are Strings stored exactly as set, so counts are not numbers until parsed, and any field
 * may be null. SpecialRegistrationAdapter reads each getter into the TextView of the same name. A
 * new field therefore appears on screen only after a TextView, an @Bind field and a binder entry
 * are added for it.
 */
package com.neusoft.tianjin.function.tj.yiliao.entity;

import java.io.Serializable;

/**
 * 
 * <p>Description: 特殊门诊登记<p>
 */
public class SpecialRegistrationDTO implements Serializable{
	/**
	 *持续时间
	 */
	private String continueTime;
	/**
	 *确诊医院
	 */
	private String diagnosticHospital;
	/**
	 *ICD-10编码
	 */
	private String diseaseCode;
	/**
	 *诊断疾病名称
	 */
	private String diseaseName;
	/**
	 *主治医生姓名
	 */
	private String doctorName;
	/**
	 *一级待遇
	 */
	private String firstLevel;
	/**
	 *一级待遇人次
	 */
	private String firstLevelNum;
	/**
	 *二级待遇
	 */
	private String twoLevel;
	/**
	 *二级待遇人次
	 */
	private String twoLevelNum;
	/**
	 *三级待遇
	 */
	private String threeLevel;
	/**
	 *三级待遇人次
	 */
	private String threeLevelNum;
	/**
	 *定点专科医院
	 */
	private String specialHospital;
	/**
	 *定点专科医院人次
	 */
	private String specialHospitalNum;
	/**
	 *定点零售药店
	 */
	private String retailPharmacy;
	/**
	 *定点零售药店人次
	 */
	private String retailPharmacyNum;
	
	/**
	 * The count fields return their text unparsed, so a non-numeric value reaches the screen as
	 * is.
	 */
	public String getRetailPharmacyNum() {
		return retailPharmacyNum;
	}
	public void setRetailPharmacyNum(String retailPharmacyNum) {
		this.retailPharmacyNum = retailPharmacyNum;
	}
	public String getContinueTime() {
		return continueTime;
	}
	public void setContinueTime(String continueTime) {
		this.continueTime = continueTime;
	}
	public String getDiagnosticHospital() {
		return diagnosticHospital;
	}
	public void setDiagnosticHospital(String diagnosticHospital) {
		this.diagnosticHospital = diagnosticHospital;
	}
	public String getDiseaseCode() {
		return diseaseCode;
	}
	public void setDiseaseCode(String diseaseCode) {
		this.diseaseCode = diseaseCode;
	}
	public String getDiseaseName() {
		return diseaseName;
	}
	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	/**
	 * firstLevel and firstLevelNum, like the two, three, specialHospital and retailPharmacy pairs,
	 * are independent fields. Nothing here keeps a value and its count consistent.
	 */
	public String getFirstLevel() {
		return firstLevel;
	}
	public void setFirstLevel(String firstLevel) {
		this.firstLevel = firstLevel;
	}
	public String getFirstLevelNum() {
		return firstLevelNum;
	}
	public void setFirstLevelNum(String firstLevelNum) {
		this.firstLevelNum = firstLevelNum;
	}
	public String getTwoLevel() {
		return twoLevel;
	}
	public void setTwoLevel(String twoLevel) {
		this.twoLevel = twoLevel;
	}
	public String getTwoLevelNum() {
		return twoLevelNum;
	}
	public void setTwoLevelNum(String twoLevelNum) {
		this.twoLevelNum = twoLevelNum;
	}
	public String getThreeLevel() {
		return threeLevel;
	}
	public void setThreeLevel(String threeLevel) {
		this.threeLevel = threeLevel;
	}
	public String getThreeLevelNum() {
		return threeLevelNum;
	}
	public void setThreeLevelNum(String threeLevelNum) {
		this.threeLevelNum = threeLevelNum;
	}
	public String getSpecialHospital() {
		return specialHospital;
	}
	public void setSpecialHospital(String specialHospital) {
		this.specialHospital = specialHospital;
	}
	public String getSpecialHospitalNum() {
		return specialHospitalNum;
	}
	public void setSpecialHospitalNum(String specialHospitalNum) {
		this.specialHospitalNum = specialHospitalNum;
	}
	public String getRetailPharmacy() {
		return retailPharmacy;
	}
	public void setRetailPharmacy(String retailPharmacy) {
		this.retailPharmacy = retailPharmacy;
	}

}
