/*
 * Serializable reply bean of a person's basic record, with plain get/set pairs for identity and
 * contact fields. PersonalInfoDataActivity shows every field except idType. Only
 * residentAddressAddress, homePhone and zipCode are passed on to the edit page.
 */
package com.neusoft.tianjin.account.data;

import java.io.Serializable;

/**
 * 参保人的个人信息(/ehrss-si-person/api/rights/persons/{personId})
 */
public class PersonInfo implements Serializable {

    /**
     * idType is carried but not shown on the personal-info page.
     */
    private String idType;

    private String name;

    private String idNumber;

    /**
     * birthday is kept as text and shown as received.
     */
    private String birthday;

    /**
     * sex holds a code that MassUtil.getGender turns into display text.
     */
    private String sex;

    /** 户口地址 */
    private String residentAddressAddress;

    /** 家庭电话 */
    private String homePhone;

    /** 邮编 */
    private String zipCode;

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

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getResidentAddressAddress() {
        return residentAddressAddress;
    }

    public void setResidentAddressAddress(String residentAddressAddress) {
        this.residentAddressAddress = residentAddressAddress;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
