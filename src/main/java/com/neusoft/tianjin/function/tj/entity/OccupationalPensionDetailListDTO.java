/*
 * Carries a list of OccupationalPensionDetailDTO under the property
 * occupationalPensionDetailListDTO, named like the class; the accessors pass the list reference
 * through unchanged, and it stays null until setOccupationalPensionDetailListDTO is called.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 属性名 		属性描述 		
 * occupationalPensionDetailListDTO	企业年金缴费明细集合
 * 
 */
public class OccupationalPensionDetailListDTO implements Serializable
{
    private List<OccupationalPensionDetailDTO> occupationalPensionDetailListDTO;

    public List<OccupationalPensionDetailDTO> getOccupationalPensionDetailListDTO()
    {
        return occupationalPensionDetailListDTO;
    }

    public void setOccupationalPensionDetailListDTO(List<OccupationalPensionDetailDTO> occupationalPensionDetailListDTO)
    {
        this.occupationalPensionDetailListDTO = occupationalPensionDetailListDTO;
    }

    
    
}
