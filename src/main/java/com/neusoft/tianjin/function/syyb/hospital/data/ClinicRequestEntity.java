/*
 * Serializable request holder that names a branch hospital and an operation ID for a first-level
 * clinic query. Both strings are null until their setters run, and neither setter checks its
 * argument.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 医院一级科室请求实体类
 */
public class ClinicRequestEntity implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -2796658993934038605L;
    private String subHospitalID;               //医院ID
    private String operationID;                 //操作ID
    
    public String getSubHospitalID() {
        return subHospitalID;
    }
    public void setSubHospitalID(String subHospitalID) {
        this.subHospitalID = subHospitalID;
    }
    public String getOperationID() {
        return operationID;
    }
    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
}
