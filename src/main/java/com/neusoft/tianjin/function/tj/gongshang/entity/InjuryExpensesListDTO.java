/*
 * Serializable holder for the list of InjuryExpensesDTO entries; InjuryExpensesInterface.getInfo
 * hands a filled instance of this type to its callback.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：工伤费用详情实体
 */
public class InjuryExpensesListDTO implements Serializable {
	
	/**
	 * Null until set or filled; the getter returns the stored list itself.
	 */
	private List<InjuryExpensesDTO> injuryExpensesListDTO;

	public List<InjuryExpensesDTO> getInjuryExpensesListDTO() {
		return injuryExpensesListDTO;
	}

	public void setInjuryExpensesListDTO(
			List<InjuryExpensesDTO> injuryExpensesListDTO) {
		this.injuryExpensesListDTO = injuryExpensesListDTO;
	}

}
