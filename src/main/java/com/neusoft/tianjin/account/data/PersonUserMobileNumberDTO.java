/*
 * Holds the old and new phone numbers for a rebinding request through plain accessors with no
 * checks, so either value may be null or empty when read.
 */
package com.neusoft.tianjin.account.data;

/**
 * 更换绑定手机号提交的数据
 */
public class PersonUserMobileNumberDTO {

    /** 原手机号 */
    private String oldMobileNumber;

    /** 新手机号 */
    private String newMobileNumber;

    public String getOldMobileNumber() {
        return oldMobileNumber;
    }

    public void setOldMobileNumber(String oldMobileNumber) {
        this.oldMobileNumber = oldMobileNumber;
    }

    public String getNewMobileNumber() {
        return newMobileNumber;
    }

    public void setNewMobileNumber(String newMobileNumber) {
        this.newMobileNumber = newMobileNumber;
    }
}
