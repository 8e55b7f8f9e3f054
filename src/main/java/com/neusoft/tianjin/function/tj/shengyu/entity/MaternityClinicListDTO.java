/*
 * Wraps a list of MaternityClinicDTO records, the record type the adapter displays, in one
 * Serializable object.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Title:门急诊记录列表
 * Description: MaternityClinicListDTO.java
 */
public class MaternityClinicListDTO implements Serializable{
    /**
     * It is null until set; the getter returns the held list itself.
     */
    private List<MaternityClinicDTO> maternityClinicListDTO;

    public List<MaternityClinicDTO> getMaternityClinicListDTO() {
        return maternityClinicListDTO;
    }

    public void setMaternityClinicListDTO(List<MaternityClinicDTO> maternityClinicListDTO) {
        this.maternityClinicListDTO = maternityClinicListDTO;
    }
}
