/*
 * Serializable row of the booking list, holding order number, hospital and branch, clinic, doctor,
 * visit date and half-day, patient, price and state. Only state has a setter; every other field is
 * read-only here.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 我的预约一行
 */
public class OrderListEntity implements Serializable {
    private static final long serialVersionUID = -2809783959690648916L;

    private String orderSn;    // 订单号
    private String hospitalID;    // 总院id
    private String subHospitalID;    // 医院ID
    private String hospitalName;    // 医院名称
    private String subClinicName;    // 科室名称
    private String doctorName;    // 医生姓名
    /**
     * The visit date stays a string, so any date logic must parse it as yyyyMMdd first.
     */
    private String scheduleDate;    // 就诊日期yyyyMMdd
    private String noon;    // 上下午
    private String patient;    // 就诊人
    private String price;    // 挂号价格
    private String state;    // 预约状态，见OrderStateCodeMapHelper

    public String getOrderSn() {
        return orderSn;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public String getSubHospitalID() {
        return subHospitalID;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getSubClinicName() {
        return subClinicName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getNoon() {
        return noon;
    }

    public String getPatient() {
        return patient;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    /**
     * Lets a row's state be changed in place; it is the one field that can change after the row is
     * filled.
     */
    public void setState(String state) {
        this.state = state;
    }
}
