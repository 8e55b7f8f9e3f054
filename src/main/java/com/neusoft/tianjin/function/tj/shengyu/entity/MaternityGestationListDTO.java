/*
 * Wraps a list of MaternityGestationDTO entries in one Serializable object.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Title:胎次列表
 * Description: MaternityGestationListDTO.java
 */
public class MaternityGestationListDTO implements Serializable{
    /**
     * It is null until set. The getter returns this list, not a copy.
     */
    private List<MaternityGestationDTO> maternityGestationListDTO;

    public List<MaternityGestationDTO> getMaternityGestationListDTO() {
        return maternityGestationListDTO;
    }

    public void setMaternityGestationListDTO(List<MaternityGestationDTO> maternityGestationListDTO) {
        this.maternityGestationListDTO = maternityGestationListDTO;
    }
}
