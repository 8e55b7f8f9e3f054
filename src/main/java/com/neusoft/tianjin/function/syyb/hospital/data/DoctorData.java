/*
 * One row of a doctor list, carrying the doctor's own fields alongside the ids and names of the
 * hospital and department it belongs to. It is Serializable, so a whole row can be handed between
 * screens intact. Every field is a nullable string kept through plain accessors, with no trimming,
 * format check or conversion.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 医生列表一行：医生及其医院、科室
 */
public class DoctorData implements Serializable {
    private static final long serialVersionUID = 1830590853084620415L;

    private String hospitalID;    // 总院id
    private String subHospitalID;    // 医院ID
    private String hospitalName;    // 医院名称
    private String hospitalRule;    // 医院规则
    private String subClinicID;    // 科室ID
    private String subClinicName;    // 科室名称
    private String doctorID;    // 医生ID
    private String name;    // 医生姓名
    private String level;    // 职称
    private String expert;    // 擅长
    private String introduction;    // 简介

    /**
     * hospitalID and subHospitalID are distinct ids for different levels of the hospital; which
     * one a request needs depends on the caller, so the two must not be swapped.
     */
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

    public void setHospitalRule(String hospitalRule) {
        this.hospitalRule = hospitalRule;
    }

    /**
     * The department id and name are set separately, so nothing keeps them consistent; set both
     * from the same source.
     */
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

    /**
     * This is the doctor's name; the hospital and department names have their own fields.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    /**
     * Introduction and expert are free text and may be null or long; nothing here limits them.
     */
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
