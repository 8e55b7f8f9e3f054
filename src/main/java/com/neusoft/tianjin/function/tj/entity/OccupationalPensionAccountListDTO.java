/*
 * Carries a list of OccupationalPensionAccountDTO under the property
 * occupationalPensionAccountListDTO, named like the class; the getter and setter pass the list
 * reference through unchanged, and it stays null until set.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 属性名 		属性描述 
 * occupationalPensionAccountListDTO 企业年金账户集合
 * 
 */
public class OccupationalPensionAccountListDTO implements Serializable
{
    private List<OccupationalPensionAccountDTO> occupationalPensionAccountListDTO;

    public List<OccupationalPensionAccountDTO> getOccupationalPensionAccountListDTO()
    {
        return occupationalPensionAccountListDTO;
    }

    public void setOccupationalPensionAccountListDTO(List<OccupationalPensionAccountDTO> occupationalPensionAccountListDTO)
    {
        this.occupationalPensionAccountListDTO = occupationalPensionAccountListDTO;
    }

    
}
