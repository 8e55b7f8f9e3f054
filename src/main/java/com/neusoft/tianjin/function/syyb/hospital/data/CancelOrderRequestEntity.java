/*
 * Mutable, serializable holder for the four string values of an appointment-cancel request: an
 * order number, a branch hospital ID, a head hospital ID and an operation ID. Each value is read
 * and written through its own getter and setter, with no checks.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 取消预约请求实体类
 */
public class CancelOrderRequestEntity implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -2796658993934038605L;
    /**
     * The fields start as null and stay null until set, and no setter validates or trims its
     * input.
     */
    private String orderSn;                     //订单号
    private String subHospitalID;               //医院ID
    private String hospitalID;                  //总院id
    private String operationID;                 //操作ID
    
    public String getOrderSn() {
        return orderSn;
    }
    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
    public String getSubHospitalID() {
        return subHospitalID;
    }
    public void setSubHospitalID(String subHospitalID) {
        this.subHospitalID = subHospitalID;
    }
    public String getHospitalID() {
        return hospitalID;
    }
    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }
    public String getOperationID() {
        return operationID;
    }
    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
    
}
