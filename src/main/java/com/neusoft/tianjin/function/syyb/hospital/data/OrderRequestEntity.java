/*
 * Serializable holder for an appointment booking request. It gathers the chosen schedule slot (ID,
 * date and half-day), the patient's disease description and phone number, and the doctor, clinic
 * and hospital IDs together with their display names. It also carries an operation ID and the
 * registration price. Every value is a String with a matching getter and setter and no validation,
 * so whoever fills and reads the object decides the date, half-day and price formats.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 预约挂号请求实体类
 */
public class OrderRequestEntity implements Serializable {
    
    /** SERIALVERSIONUID */
    private static final long serialVersionUID = -2796658993934038605L;
    /**
     * Unlike the other request entities, these fields have package-private access. Classes in the
     * same package can therefore read and write them directly, bypassing the setters.
     */
    String scheduleID;          //排班id
    String scheduleDate;        //排班日期
    /**
     * Holds the slot's half-day as a string. Nothing here fixes which values mean morning or
     * afternoon.
     */
    String noon;                //上下午
    String disease;             //疾病描述
    String doctorID;            //医生ID
    String subClinicID;         //科室ID
    String subHospitalID;       //医院ID
    String hospitalID;          //总院id
    String operationID;         //操作ID
    String hospitalName;        //总院名称
    String doctorName;          //医生名称
    String subClinicName;       //科室名称
    String phone;               //手机号
    /**
     * Kept as text rather than a number, so any arithmetic or formatting of the price has to parse
     * it first.
     */
    String price;               //挂号价格
    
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
    public String getDisease() {
        return disease;
    }
    public void setDisease(String disease) {
        this.disease = disease;
    }
    public String getHospitalName() {
        return hospitalName;
    }
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
    public String getSubClinicName() {
        return subClinicName;
    }
    public void setSubClinicName(String subClinicName) {
        this.subClinicName = subClinicName;
    }
    public String getDoctorName() {
        return doctorName;
    }
    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getSubHospitalID() {
        return subHospitalID;
    }
    public void setSubHospitalID(String subHospitalID) {
        this.subHospitalID = subHospitalID;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getScheduleID() {
        return scheduleID;
    }
    public void setScheduleID(String scheduleID) {
        this.scheduleID = scheduleID;
    }
    public String getHospitalID() {
        return hospitalID;
    }
    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }
    public String getScheduleDate() {
        return scheduleDate;
    }
    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }
    public String getNoon() {
        return noon;
    }
    public void setNoon(String noon) {
        this.noon = noon;
    }
    public String getOperationID() {
        return operationID;
    }
    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
    
}
