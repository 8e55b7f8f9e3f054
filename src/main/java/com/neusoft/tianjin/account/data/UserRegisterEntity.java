/*
 * Serializable form of what a user submits to register: phone, name, document type and number,
 * card number and password. Each is a plain nullable string with no format or length checks, and
 * the accessors only store and return the values.
 */
package com.neusoft.tianjin.account.data;

import java.io.Serializable;

/**
 * 注册提交的用户数据(/uaa/ws/user/person/card)
 */
public class UserRegisterEntity implements Serializable {

    /** 手机号 */
    private String mobilenumber;

    /** 姓名 */
    private String name;

    /** 证件类型 */
    private String idType;

    /** 证件号码 */
    private String idNumber;

    /** 社保卡号 */
    private String cardNumber;

    /** 密码 */
    private String password;

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any string is accepted; allowed document types are not enforced here.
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

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * The password is kept as plain text and goes out with the other fields whenever the object is
     * serialized.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
