/*
 * Serializable wrapper that holds the list of PensionTreatmentDTO records returned by the pension
 * treatment query.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;
import java.util.List;

public class PensionTreatmentListDTO implements Serializable {
    /**
     * Package-private and null until setPensionTreatmentDTO runs.
     */
    List<PensionTreatmentDTO> pensionTreatmentDTO;

    public List<PensionTreatmentDTO> getPensionTreatmentDTO() {
        return pensionTreatmentDTO;
    }

    public void setPensionTreatmentDTO(List<PensionTreatmentDTO> pensionTreatmentDTO) {
        this.pensionTreatmentDTO = pensionTreatmentDTO;
    }
}
