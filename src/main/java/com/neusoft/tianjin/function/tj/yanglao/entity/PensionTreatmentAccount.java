/*
 * Holds the list of PensionTreatmentAccountDTO records for a person's pension account; its shape
 * matches PensionTreatmentAccountListDTO, which is the type the account request actually returns.
 */
package com.neusoft.tianjin.function.tj.yanglao.entity;

import java.io.Serializable;
import java.util.List;

public class PensionTreatmentAccount implements Serializable{


	private List<PensionTreatmentAccountDTO> pensionTreatmentAccountDTO;

	public List<PensionTreatmentAccountDTO> getPensionTreatmentAccountDTO() {
		return pensionTreatmentAccountDTO;
	}

	public void setPensionTreatmentAccountDTO(List<PensionTreatmentAccountDTO> pensionTreatmentAccountDTO) {
		this.pensionTreatmentAccountDTO = pensionTreatmentAccountDTO;
	}
}
