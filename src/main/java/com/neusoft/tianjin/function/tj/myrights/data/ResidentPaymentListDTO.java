/*
 * Serializable wrapper holding the list of ResidentPaymentDTO records returned by the resident
 * payment query.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;
import java.util.List;

public class ResidentPaymentListDTO implements Serializable {
    /**
     * Null until set. Callers must treat null and empty separately.
     */
    private List<ResidentPaymentDTO> residentPaymentDTOList;

    public List<ResidentPaymentDTO> getResidentPaymentDTOList() {
        return residentPaymentDTOList;
    }

    public void setResidentPaymentDTOList(List<ResidentPaymentDTO> residentPaymentDTOList) {
        this.residentPaymentDTOList = residentPaymentDTOList;
    }
}
