/*
 * Wraps a list of MaternityBenefitsDTO records as a single Serializable object.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Title:生育津贴列表
 * Description: MaternityBenefitsListDTO.java
 */
public class MaternityBenefitsListDTO implements Serializable{
    /**
     * It is null until set. The getter hands back this list itself, not a copy.
     */
    private List<MaternityBenefitsDTO> maternityBenefitsListDTO;

    public List<MaternityBenefitsDTO> getMaternityBenefitsListDTO() {
        return maternityBenefitsListDTO;
    }

    public void setMaternityBenefitsListDTO(List<MaternityBenefitsDTO> maternityBenefitsListDTO) {
        this.maternityBenefitsListDTO = maternityBenefitsListDTO;
    }
}
