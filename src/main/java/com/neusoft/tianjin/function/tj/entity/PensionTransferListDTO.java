/*
 * Holds the list of PensionTransferDTO records under the property pensionTransferDTO; the
 * accessors pass the same list reference through, and it is null until set.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 属性名 		属性描述 
 * pensionTransferDTO		养老保险转移信息集合
 * 
 */
public class PensionTransferListDTO implements Serializable
{
    private List<PensionTransferDTO> pensionTransferDTO;

    public List<PensionTransferDTO> getPensionTransferDTO()
    {
        return pensionTransferDTO;
    }

    public void setPensionTransferDTO(List<PensionTransferDTO> pensionTransferDTO)
    {
        this.pensionTransferDTO = pensionTransferDTO;
    }

}
