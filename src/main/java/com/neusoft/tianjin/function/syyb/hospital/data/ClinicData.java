/*
 * Serializable list item for a hospital's first-level clinic, carrying hospital and clinic IDs,
 * names, rules and an introduction. It also holds a UI flag for whether the item's children are
 * shown expanded. The constructor sets all seven string fields together, and setters can replace
 * them later. The expanded flag is not a constructor argument, so it starts false.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 医院一级科室列表实体类
 */
public class ClinicData implements Serializable {
	/** SERIALVERSIONUID */
	private static final long serialVersionUID = -2796658993934038605L;
	
	private String hospitalID;			//医院id
	private String hospitalName;		//医院名称
	private String hospitalRule;		//医院规则
	private String clinicID;			//科室id
	private String clinicName;			//科室name
	private String clinicIntro;			//科室简介
	private String subHospitalID;				//医院ID
	
	/**
	 * Defaults to false. It is read through isExpanded() but written through setIsExpanded(), so
	 * the two accessors do not share one bean property name.
	 */
	private boolean isExpanded;			//标识该列表项的子项是否为展开状态
	
	/** 
     * 构造方法
     */
	public ClinicData(String hospitalID, String hospitalName,
			String hospitalRule, String clinicID, String clinicName,
			String clinicIntro, String subHospitalID) {
		// super() only calls Object's constructor. The assignments follow the parameter order, so
		// callers must pass hospitalID before hospitalName and subHospitalID last.
		super();
		this.hospitalID = hospitalID;
		this.hospitalName = hospitalName;
		this.hospitalRule = hospitalRule;
		this.clinicID = clinicID;
		this.clinicName = clinicName;
		this.clinicIntro = clinicIntro;
		this.subHospitalID = subHospitalID;
	}
	public String getHospitalRule() {
		return hospitalRule;
	}
	public void setHospitalRule(String hospitalRule) {
		this.hospitalRule = hospitalRule;
	}
	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getClinicID() {
		return clinicID;
	}

	public void setClinicID(String clinicID) {
		this.clinicID = clinicID;
	}

	public String getClinicName() {
		return clinicName;
	}

	public void setClinicName(String clinicName) {
		this.clinicName = clinicName;
	}

	public String getClinicIntro() {
		return clinicIntro;
	}

	public void setClinicIntro(String clinicIntro) {
		this.clinicIntro = clinicIntro;
	}

	public String getSubHospitalID() {
		return subHospitalID;
	}

	public void setSubHospitalID(String subHospitalID) {
		this.subHospitalID = subHospitalID;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setIsExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}
    
}
