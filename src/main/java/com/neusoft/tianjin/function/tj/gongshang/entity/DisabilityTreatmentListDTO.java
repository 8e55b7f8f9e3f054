/*
 * Serializable holder for the list of DisabilityTreatmentDTO records;
 * DisabilityTreatmentInterface.getInfo hands a filled instance of this type to its callback.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：劳动能力鉴定实体
 */
public class DisabilityTreatmentListDTO implements Serializable {
	
	/**
	 * Null until set or filled; the getter returns the stored list itself.
	 */
	private List<DisabilityTreatmentDTO> disabilityTreatmentDTO;

	public List<DisabilityTreatmentDTO> getDisabilityTreatmentDTO() {
		return disabilityTreatmentDTO;
	}

	
	public void setDisabilityTreatmentDTO(
			List<DisabilityTreatmentDTO> disabilityTreatmentDTO) {
		this.disabilityTreatmentDTO = disabilityTreatmentDTO;
	}
}
