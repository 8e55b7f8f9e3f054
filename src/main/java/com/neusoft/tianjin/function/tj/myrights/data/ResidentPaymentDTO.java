/*
 * Serializable bean for one resident-scheme payment record. It holds the payer's name and ID
 * number, pay grade, person category, year, insurance code and a note, all as strings with plain
 * getters and setters.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;

/**
 * 城乡居民缴费记录（一条为一年的一个险种）
 */
public class ResidentPaymentDTO implements Serializable {

    /** 姓名 */
    private String name;
    /** 身份证号 */
    private String idNumber;
    /** 缴费档次 */
    private String payGrade;
    /** 人员类别 */
    private String personType;
    /** 缴费年度 */
    private String year;
    /** 险种编码 */
    private String insureCode;
    /** 备注 */
    private String note;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPayGrade() {
        return payGrade;
    }

    public void setPayGrade(String payGrade) {
        this.payGrade = payGrade;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    /**
     * The year stays text as received; nothing here parses it or checks its range.
     */
    public String getYear() {
        return year;
    }

    /**
     * Setters store the value exactly as given, null included, with no trimming or validation.
     */
    public void setYear(String year) {
        this.year = year;
    }

    public String getInsureCode() {
        return insureCode;
    }

    public void setInsureCode(String insureCode) {
        this.insureCode = insureCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
