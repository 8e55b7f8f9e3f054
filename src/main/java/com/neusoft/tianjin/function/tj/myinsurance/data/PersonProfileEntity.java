/*
 * Mutable holder for the profile part of the personal overview: identity document, name, person
 * number and person type, all as text. idType and personType hold codes, not labels, so screens
 * must map them before showing them. Serializable lets the whole profile be passed between screens
 * as a single extra.
 */
package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 个人信息区域（个人综合概览的一部分）
 */
public class PersonProfileEntity implements Serializable {

    /** 证件号码 */
    private String idNumber;
    /** 证件类型代码 */
    private String idType;
    /** 姓名 */
    private String name;
    /** 个人编号 */
    private String personNumber;
    /** 个人身份 */
    private String personType;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }
}
