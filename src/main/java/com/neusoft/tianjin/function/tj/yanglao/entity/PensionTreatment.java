/*
 * Holds the list of pension payment records, one PensionTreatmentDTO per payment, that
 * TreatmentPensionInterface delivers to its callback.
 */
package com.neusoft.tianjin.function.tj.yanglao.entity;

import java.io.Serializable;
import java.util.List;

public class PensionTreatment implements Serializable{


	private List<PensionTreatmentDTO> pensionTreatmentDTO;

	public List<PensionTreatmentDTO> getPensionTreatmentDTO() {
		return pensionTreatmentDTO;
	}

	public void setPensionTreatmentDTO(List<PensionTreatmentDTO> pensionTreatmentDTO) {
		this.pensionTreatmentDTO = pensionTreatmentDTO;
	}
}
