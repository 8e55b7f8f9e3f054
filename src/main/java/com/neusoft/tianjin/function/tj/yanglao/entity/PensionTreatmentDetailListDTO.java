/*
 * Wraps the list of PensionTreatmentDetailDTO records that PensionTreatmentDetailInterface passes
 * to its callback for one payment.
 */
package com.neusoft.tianjin.function.tj.yanglao.entity;

import java.io.Serializable;
import java.util.List;

public class PensionTreatmentDetailListDTO implements Serializable{


	private List<PensionTreatmentDetailDTO> pensionTreatmentDetailDTO;

	public List<PensionTreatmentDetailDTO> getPensionTreatmentDetailDTO() {
		return pensionTreatmentDetailDTO;
	}

	public void setPensionTreatmentDetailDTO(List<PensionTreatmentDetailDTO> pensionTreatmentDetailDTO) {
		this.pensionTreatmentDetailDTO = pensionTreatmentDetailDTO;
	}
}
