/*
 * Read-only department record with its sub-departments; having only getters, it is filled by
 * deserialization or reflection.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;
import java.util.List;

/**
 * 科室，带二级科室
 */
public class ClinicEntity implements Serializable {
    private static final long serialVersionUID = 143897641189271699L;

    private String clinicID;    // 科室id
    private String clinicName;    // 科室名
    private String clinicIntro;    // 科室简介
    private List<SubClinicEntity> subClinics;    // 二级科室

    public String getClinicID() {
        return clinicID;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getClinicIntro() {
        return clinicIntro;
    }

    /**
     * Returns the stored list itself; null when the source had no sub-departments.
     */
    public List<SubClinicEntity> getSubClinics() {
        return subClinics;
    }
}
