/*
 * Wraps the list of PensionTreatmentAccountDTO records that AccPensionOnlineInterface passes to
 * its callback; the field name is the key the list is read from in the response.
 */
package com.neusoft.tianjin.function.tj.yanglao.entity;

import java.io.Serializable;
import java.util.List;

public class PensionTreatmentAccountListDTO implements Serializable{


	private List<PensionTreatmentAccountDTO> pensionTreatmentAccountDTO;

	public List<PensionTreatmentAccountDTO> getPensionTreatmentAccountDTO() {
		return pensionTreatmentAccountDTO;
	}

	public void setPensionTreatmentAccountDTO(List<PensionTreatmentAccountDTO> pensionTreatmentAccountDTO) {
		this.pensionTreatmentAccountDTO = pensionTreatmentAccountDTO;
	}
	
}
