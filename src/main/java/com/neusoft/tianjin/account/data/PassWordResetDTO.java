/*
 * Serializable body bean for resetting a forgotten password. It holds the phone number, ID number
 * and new password as plain strings, stored as given and null until set.
 */
package com.neusoft.tianjin.account.data;

import java.io.Serializable;

/**
 * 忘记密码时重置密码提交的数据(/uaa/ws/password/reset)
 */
public class PassWordResetDTO implements Serializable {

    /** 手机号 */
    private String mobilenumber;

    /** 身份证号 */
    private String idNumber;

    /** 新密码 */
    private String newPassword;

    /**
     * Same lowercase mobilenumber spelling as GetCaptchaDTO.
     */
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

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
