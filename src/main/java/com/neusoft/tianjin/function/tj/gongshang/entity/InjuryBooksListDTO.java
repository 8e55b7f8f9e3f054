/*
 * Serializable holder for the list of InjuryBooksDTO entries; InjuryBooksListInterface.getInfo
 * hands a filled instance of this type to its callback.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：工伤费用清单实体
 */
public class InjuryBooksListDTO implements Serializable {
	
	private List<InjuryBooksDTO> injuryBooksListDTO;

	public List<InjuryBooksDTO> getInjuryBooksListDTO() {
		return injuryBooksListDTO;
	}

	public void setInjuryBooksListDTO(List<InjuryBooksDTO> injuryBooksListDTO) {
		this.injuryBooksListDTO = injuryBooksListDTO;
	}

}
