/*
 * Request bean for online bank-card real-name verification, with six string fields and plain
 * get/set pairs. Nothing is validated or trimmed here, so empty or null values are kept as given,
 * and every field starts as null.
 */
package com.neusoft.tianjin.account.certification.data;

/**
 * 银行卡在线实名认证提交的数据
 */
public class IdentityVerificationDTO {

    /** 姓名 */
    private String name;

    /** 银行预留手机号 */
    private String mobileNumber;

    /** 认证渠道 */
    private String bankType;

    /** 证件号码 */
    private String certificateNumber;

    /** 证件类型 */
    private String certificateType;

    /** 银行卡号 */
    private String bankAccNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    /**
     * certificateNumber and certificateType are independent fields; nothing here ties the number's
     * format to the type.
     */
    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getBankAccNumber() {
        return bankAccNumber;
    }

    public void setBankAccNumber(String bankAccNumber) {
        this.bankAccNumber = bankAccNumber;
    }
}
