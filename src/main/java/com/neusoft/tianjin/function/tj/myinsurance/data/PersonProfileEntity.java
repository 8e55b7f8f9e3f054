package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 个人综合概览中的个人信息
 */
public class PersonProfileEntity implements Serializable {

    /** 姓名 */
    private String name;
    /** 证件类型 */
    private String idType;
    /** 证件号码 */
    private String idNumber;
    /** 个人编号 */
    private String personNumber;
    /** 人员类别 */
    private String personType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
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
