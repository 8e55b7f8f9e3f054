/*
 * Serializable request holder for a schedule query. It names the branch hospital, clinic and
 * doctor plus an operation ID, each a plain string behind a getter and setter.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 排班管理请求实体类
 */
public class ScheduleRequestEntity implements Serializable {
    /** SERIALVERSIONUID */
    private static final long serialVersionUID = -2796658993934038605L;
    /**
     * Each of the four fields is null until its setter runs, and no setter rejects empty or null
     * values.
     */
    private String subHospitalID;       //医院ID
    private String subClinicID;         //科室ID
    private String doctorID;            //医生ID
    private String operationID;         //操作ID
    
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
    public String getDoctorID() {
        return doctorID;
    }
    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }
    public String getOperationID() {
        return operationID;
    }
    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
    
}
