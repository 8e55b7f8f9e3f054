/*
 * Serializable holder for the list of AuxiliaryApplianceDTO entries;
 * AuxiliaryApplianceInterface.getInfo hands a filled instance of this type to its callback.
 */
package com.neusoft.tianjin.function.tj.gongshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：辅助器具列表实体
 */
public class AuxiliaryApplianceListDTO implements Serializable {
	
	/**
	 * Null until set or filled; the getter returns this same list object, so changes made through
	 * it show up here.
	 */
	private List<AuxiliaryApplianceDTO> auxiliaryApplianceListDTO;

	public List<AuxiliaryApplianceDTO> getAuxiliaryApplianceListDTO() {
		return auxiliaryApplianceListDTO;
	}

	public void setAuxiliaryApplianceListDTO(
			List<AuxiliaryApplianceDTO> auxiliaryApplianceListDTO) {
		this.auxiliaryApplianceListDTO = auxiliaryApplianceListDTO;
	}

}
