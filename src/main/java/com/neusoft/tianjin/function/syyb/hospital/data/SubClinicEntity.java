/*
 * Serializable record for a second-level clinic, holding its ID, introduction and name as strings
 * with a getter and setter each. There is no constructor with arguments, so instances start empty
 * and are filled field by field.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 二级科室实体
 */
public class SubClinicEntity implements Serializable {

    /** SERIALVERSIONUID */
    private static final long serialVersionUID = -2796658993934038605L;
    
    /**
     * All three fields start as null.
     */
    private String subClinicID;                 //二级科室id
    private String subClinicIntro;              //二级科室简介
    private String subClinicName;               //二级科室名
    
    public String getSubClinicID() {
        return subClinicID;
    }
    public void setSubClinicID(String subClinicID) {
        this.subClinicID = subClinicID;
    }
    public String getSubClinicIntro() {
        return subClinicIntro;
    }
    public void setSubClinicIntro(String subClinicIntro) {
        this.subClinicIntro = subClinicIntro;
    }
    public String getSubClinicName() {
        return subClinicName;
    }
    public void setSubClinicName(String subClinicName) {
        this.subClinicName = subClinicName;
    }

    
    
}
