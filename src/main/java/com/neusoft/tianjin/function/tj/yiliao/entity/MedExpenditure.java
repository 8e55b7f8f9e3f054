/*
 * Wraps a list of MedExpenditureDTO rows. The getter returns the stored list itself, so changes
 * made through it show in this object, and it is null until set.
 */
package com.neusoft.tianjin.function.tj.yiliao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <p>Description: 医药费支出情况<p>
 */
public class MedExpenditure implements Serializable{
	/**
	 *医药费支出明细
	 */
	private List<MedExpenditureDTO> medExpenditureListDTO;


	public List<MedExpenditureDTO> getMedExpenditureListDTO() {
		return medExpenditureListDTO;
	}
	public void setMedExpenditureListDTO(List<MedExpenditureDTO> medExpenditureListDTO) {
		this.medExpenditureListDTO = medExpenditureListDTO;
	}
	
	
}
