/*
 * Groups the personal overview response: the social security card, several balances held as
 * strings, the account's insurance profile and the personal profile area. It only stores and
 * returns these values. Nested objects are kept by reference, so a getter returns the same
 * instance its setter received. Because it is Serializable, any non-null nested PersonCardDTO or
 * PersonProfileEntity must also be serializable, or writing the whole object throws
 * NotSerializableException.
 */
package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 查询个人综合概览信息响应
 */

public class PersonOverviewEntity implements Serializable {

    /** 社保卡 */
    private PersonCardDTO personCardDTO;
    private String zynj;
    /** 个人账户余额 */
    private String medicalBalance;
    /** 单位征缴交费余额 */
    private String empAccountSum;
    /** 居民征缴交费余额 */
    private String residentAccountSum;
    /** 社保账户信息 */
    private InsureProfileEntity insureProfile;
    /** 个人信息区域 */
    private PersonProfileEntity personProfile;

    public PersonCardDTO getPersonCardDTO() {
        return personCardDTO;
    }

    public void setPersonCardDTO(PersonCardDTO personCardDTO) {
        this.personCardDTO = personCardDTO;
    }

    public String getZynj() {
        return zynj;
    }

    public void setZynj(String zynj) {
        this.zynj = zynj;
    }

    public String getMedicalBalance() {
        return medicalBalance;
    }

    public void setMedicalBalance(String medicalBalance) {
        this.medicalBalance = medicalBalance;
    }

    public String getEmpAccountSum() {
        return empAccountSum;
    }

    public void setEmpAccountSum(String empAccountSum) {
        this.empAccountSum = empAccountSum;
    }

    public String getResidentAccountSum() {
        return residentAccountSum;
    }

    public void setResidentAccountSum(String residentAccountSum) {
        this.residentAccountSum = residentAccountSum;
    }

    /**
     * Returns the InsureProfileEntity that holds the per-type values; it is null until
     * setInsureProfile is called.
     */
    public InsureProfileEntity getInsureProfile() {
        return insureProfile;
    }

    public void setInsureProfile(InsureProfileEntity insureProfile) {
        this.insureProfile = insureProfile;
    }

    public PersonProfileEntity getPersonProfile() {
        return personProfile;
    }

    public void setPersonProfile(PersonProfileEntity personProfile) {
        this.personProfile = personProfile;
    }
}
