/*
 * Code-and-name pair fixed at construction. toString returns the name, so widgets that render
 * objects as text show it, while getTypeId supplies the code.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

/**
 * 医院等级：下拉框显示名称，查询用代码
 */
public class HospitalTypeEntity {
    private String typeId;
    private String name;

    public HospitalTypeEntity(String typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    @Override
    public String toString() {
        return name;
    }
}
