/*
 * Gathers four lists that describe a person's outpatient treatment: settlement and purchase
 * records, special registrations, out-of-area standards and per-head payment records. RegisterList
 * and AllopatryPlaceDTO come from this same package. Each getter returns the stored list itself,
 * or null if its setter never ran.
 */
package com.neusoft.tianjin.function.tj.yiliao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description: 门诊就医情况 <p>
 */
public class MedTreatmentDTO implements Serializable{
	/**
	 *第1次结算至最近1次外就医购药信息
	 */
	private List<RegisterList> registerList;
	
	/**
	 *特殊病史信息
	 */
	private List<SpecialRegistrationDTO> specialRegistrationDTO;
	
	/**
	 *外出地区处标准
	 */
	private List<AllopatryPlaceDTO> allopatryPlaceDTO;
	
	/**
	 *按人头付费备案信息
	 */
	private List<HeadPayDTO> headPayDTO;

	public List<RegisterList> getRegisterList() {
		return registerList;
	}

	public void setRegisterList(List<RegisterList> registerList) {
		this.registerList = registerList;
	}

	/**
	 * Has the same type, List<SpecialRegistrationDTO>, that SpecialRegistrationAdapter's
	 * constructor takes for its rows.
	 */
	public List<SpecialRegistrationDTO> getSpecialRegistrationDTO() {
		return specialRegistrationDTO;
	}

	public void setSpecialRegistrationDTO(List<SpecialRegistrationDTO> specialRegistrationDTO) {
		this.specialRegistrationDTO = specialRegistrationDTO;
	}

	public List<AllopatryPlaceDTO> getAllopatryPlaceDTO() {
		return allopatryPlaceDTO;
	}

	public void setAllopatryPlaceDTO(List<AllopatryPlaceDTO> allopatryPlaceDTO) {
		this.allopatryPlaceDTO = allopatryPlaceDTO;
	}

	public List<HeadPayDTO> getHeadPayDTO() {
		return headPayDTO;
	}

	public void setHeadPayDTO(List<HeadPayDTO> headPayDTO) {
		this.headPayDTO = headPayDTO;
	}

}
