/*
 * Serializable description of one designated hospital: head-hospital and branch IDs, name, level
 * code, phone, address, introduction and booking rules.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 定点医院
 */
public class HospitalEntity implements Serializable {
    private static final long serialVersionUID = -86432204580122065L;

    private String hospitalID;    // 总院id
    private String subHospitalID;    // 医院ID（分院），为空时同总院id
    private String name;    // 医院名称
    private String level;    // 医院等级，见HospitalTypeCodeMapHelper
    private String phone;    // 电话
    private String address;    // 地址
    private String introduction;    // 简介
    private String rule;    // 预约规则

    public String getHospitalID() {
        return hospitalID;
    }

    public String getSubHospitalID() {
        return subHospitalID;
    }

    /**
     * This is the only setter, so subHospitalID is the one field that can change after the object
     * is filled. Nothing in this class applies the empty-means-head-hospital rule.
     */
    public void setSubHospitalID(String subHospitalID) {
        this.subHospitalID = subHospitalID;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getRule() {
        return rule;
    }
}
