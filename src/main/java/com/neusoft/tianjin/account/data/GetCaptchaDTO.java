/*
 * Body bean with two strings and get/set pairs. The lowercase mobilenumber spelling is also the
 * property name a bean mapper derives from its getter.
 */
package com.neusoft.tianjin.account.data;

/**
 * 申请短信验证码时提交的数据(/uaa/captcha/sm/{requestType}/{mobilenumber})
 */
public class GetCaptchaDTO {

    /** 手机号 */
    private String mobilenumber;

    /** 身份证号 */
    private String idNumber;

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
