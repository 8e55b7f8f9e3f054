/*
 * Wraps a list of MaternityPaymentDTO records in one Serializable object.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Title:报销记录列表
 * Description: MaternityPaymentListDTO.java
 */
public class MaternityPaymentListDTO implements Serializable{
    /**
     * It is null until set; the getter returns the held list, so changes a caller makes to it show
     * up here.
     */
    private List<MaternityPaymentDTO> maternityPaymentListDTO;

    public List<MaternityPaymentDTO> getMaternityPaymentListDTO() {
        return maternityPaymentListDTO;
    }

    public void setMaternityPaymentListDTO(List<MaternityPaymentDTO> maternityPaymentListDTO) {
        this.maternityPaymentListDTO = maternityPaymentListDTO;
    }
}
