/*
 * Request bean for real-name verification through a bank's offline channel: seven string fields
 * with plain get/set pairs, no validation, and each null until set.
 */
package com.neusoft.tianjin.account.certification.data;

/**
 * 银行线下渠道实名认证提交的数据
 */
public class OfflineRealNameDTO {

    /** 银行编码 */
    private String bankCode;

    /** 账号性质 */
    private String customType;

    /** 持卡人姓名 */
    private String customName;

    /** 证件类型 */
    private String idType;

    /** 证件号码 */
    private String idNumber;

    /** 银行卡号 */
    private String bankNumber;

    /** 手机号码 */
    private String mobileNumber;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * customType holds the account-nature code as text; no set of allowed values is defined here.
     */
    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * idType and idNumber are stored separately; nothing checks that the number fits the type.
     */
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

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    /**
     * Same field name as in IdentityVerificationDTO, but the two classes share no type.
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
