/*
 * Serializable holder for the list of InjuryRegisterDTO entries; InjuryHospitalInterface.getInfo
 * hands a filled instance of this type to its callback.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：工伤管理服务机构登记实体
 */
public class InjuryRegisterListDTO implements Serializable {
	
	/**
	 * Null until set or filled; the getter returns the stored list itself.
	 */
	private List<InjuryRegisterDTO> injuryRegisterListDTO;

	public List<InjuryRegisterDTO> getInjuryRegisterListDTO() {
		return injuryRegisterListDTO;
	}

	public void setInjuryRegisterListDTO(
			List<InjuryRegisterDTO> injuryRegisterListDTO) {
		this.injuryRegisterListDTO = injuryRegisterListDTO;
	}
}
