/*
 * Serializable, read-only record of one doctor with ID, name, title, specialty and introduction.
 * The class has getters only and never assigns its fields, so their values come from outside it.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 医生
 */
public class DoctorEntity implements Serializable {
    private static final long serialVersionUID = 1792314378582746683L;

    private String doctorID;    // 医生ID
    private String name;    // 医生姓名
    private String level;    // 职称
    private String expert;    // 擅长
    private String introduction;    // 简介

    public String getDoctorID() {
        return doctorID;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getExpert() {
        return expert;
    }

    public String getIntroduction() {
        return introduction;
    }
}
