/*
 * Serializable, fully mutable row for a schedule list. The hospital, clinic and doctor fields give
 * context, and the schedule fields match ScheduleEntity's one for one. Every field has both a
 * getter and a setter, so a row can be assembled piece by piece. Nothing here checks that the
 * pieces belong together.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 排班列表一行：排班及其医生、医院、科室
 */
public class ScheduleData implements Serializable {
    private static final long serialVersionUID = 4261204803702609826L;

    private String hospitalID;    // 总院id
    /**
     * Set independently of hospitalID; no fallback between the two is applied in this class.
     */
    private String subHospitalID;    // 医院ID
    private String hospitalName;    // 医院名称
    private String subClinicID;    // 科室ID
    private String subClinicName;    // 科室名称
    private String doctorID;    // 医生ID
    private String doctorName;    // 医生姓名
    /**
     * Identifies the schedule slot itself, separate from the clinic and doctor IDs above.
     */
    private String scheduleID;    // 排班id
    /**
     * Stored as text; the setter does not check the yyyyMMdd layout.
     */
    private String scheduleDate;    // 排班日期yyyyMMdd
    private String noon;    // 上下午
    private String sign;    // 排班标志
    /**
     * The remaining count is held as a String. Numeric checks, such as testing for zero remaining,
     * must parse it first, and a non-numeric value would fail at that parse.
     */
    private String avaiNo;    // 剩余号数
    private String type;    // 门诊类型
    /**
     * Price is text as well, so any arithmetic or comparison needs parsing first.
     */
    private String price;    // 挂号价格

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getSubHospitalID() {
        return subHospitalID;
    }

    public void setSubHospitalID(String subHospitalID) {
        this.subHospitalID = subHospitalID;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getSubClinicID() {
        return subClinicID;
    }

    public void setSubClinicID(String subClinicID) {
        this.subClinicID = subClinicID;
    }

    public String getSubClinicName() {
        return subClinicName;
    }

    public void setSubClinicName(String subClinicName) {
        this.subClinicName = subClinicName;
    }

    public String getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(String scheduleID) {
        this.scheduleID = scheduleID;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAvaiNo() {
        return avaiNo;
    }

    public void setAvaiNo(String avaiNo) {
        this.avaiNo = avaiNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
