/*
 * Serializable wrapper whose only content is the list of MedExpenditureDTO records returned by the
 * medical expense query.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;
import java.util.List;

public class MedExpenditureListDTO implements Serializable {
    /**
     * Null until set. An empty list and a null list are different states for callers to check.
     */
    private List<MedExpenditureDTO> medExpenditureListDTO;

    public List<MedExpenditureDTO> getMedExpenditureListDTO() {
        return medExpenditureListDTO;
    }

    public void setMedExpenditureListDTO(List<MedExpenditureDTO> medExpenditureListDTO) {
        this.medExpenditureListDTO = medExpenditureListDTO;
    }

}
