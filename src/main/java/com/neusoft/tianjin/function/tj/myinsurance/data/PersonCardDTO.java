package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 个人综合概览中的社保卡
 */
public class PersonCardDTO implements Serializable {

    /** 社保卡号 */
    private String cardNumber;
    /** 启用状态 */
    private String activeStatus;
    /** 开户银行代码 */
    private String bankName;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
