/*
 * Serializable request holder for a doctor-list query, scoped by a branch hospital ID and a
 * first-level clinic ID plus an operation ID. Each field is a plain string with a getter and
 * setter.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 医生列表请求实体类
 */
public class DoctorRequestEntity implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -2796658993934038605L;
    /**
     * All three fields stay null until set, and no setter rejects null or empty values.
     */
    private String subHospitalID;               //医院ID
    private String subClinicID;                 //一级科室id
    private String operationID;                 //操作ID
    
    public String getSubHospitalID() {
        return subHospitalID;
    }
    public void setSubHospitalID(String subHospitalID) {
        this.subHospitalID = subHospitalID;
    }
    public String getSubClinicID() {
        return subClinicID;
    }
    public void setSubClinicID(String subClinicID) {
        this.subClinicID = subClinicID;
    }
    public String getOperationID() {
        return operationID;
    }
    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
    
}
