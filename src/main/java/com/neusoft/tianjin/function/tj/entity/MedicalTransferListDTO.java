/*
 * Holds the list of MedicalTransferDTO records under the property medicalTransferDTO; the
 * accessors pass the list reference through unchanged, and it is null until set.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 属性名 		属性描述 
 * medicalTransferDTO		医保转移信息集合
 * 
 */
public class MedicalTransferListDTO implements Serializable
{
    private List<MedicalTransferDTO> medicalTransferDTO;

    public List<MedicalTransferDTO> getMedicalTransferDTO()
    {
        return medicalTransferDTO;
    }

    public void setMedicalTransferDTO(List<MedicalTransferDTO> medicalTransferDTO)
    {
        this.medicalTransferDTO = medicalTransferDTO;
    }

}
