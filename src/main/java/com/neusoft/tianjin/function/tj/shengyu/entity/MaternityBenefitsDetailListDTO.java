/*
 * Wraps a list of MaternityBenefitsDetailDTO entries so that the list can travel as one
 * Serializable object.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Title:生育津贴明细列表
 * Description: MaternityBenefitsDetailListDTO.java
 */
public class MaternityBenefitsDetailListDTO implements Serializable{
    /**
     * It is null until the setter runs; the getter returns this same list, so changes a caller
     * makes to it show up here.
     */
    private List<MaternityBenefitsDetailDTO> maternityBenefitsDetailListDTO;

    public List<MaternityBenefitsDetailDTO> getMaternityBenefitsDetailListDTO() {
        return maternityBenefitsDetailListDTO;
    }

    public void setMaternityBenefitsDetailListDTO(List<MaternityBenefitsDetailDTO> maternityBenefitsDetailListDTO) {
        this.maternityBenefitsDetailListDTO = maternityBenefitsDetailListDTO;
    }
}
