/*
 * Code-and-name pair fixed at construction. toString returns the name, so widgets that render
 * objects as text show it, while getDisId supplies the code.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

/**
 * 区县：下拉框显示名称，查询用代码
 */
public class HospitalDistrictEntity {
    private String disId;
    private String name;

    public HospitalDistrictEntity(String disId, String name) {
        this.disId = disId;
        this.name = name;
    }

    public String getDisId() {
        return disId;
    }

    @Override
    public String toString() {
        return name;
    }
}
