/*
 * Mutable card summary whose number, bank field and activation status are all Strings. An
 * activation check must test for null, empty and "0" alike, since all three mean inactive; a plain
 * equals("0") misses the null and empty cases.
 */
package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 社保卡信息（个人综合概览的一部分）
 */
public class PersonCardDTO implements Serializable {

    /**
     * 社保卡号
     */
    private String cardNumber;

    /**
     * 银行代码，由 BankCodeMapHelper 译为银行名称
     */
    private String bankName;

    /**
     * 激活状态，空或"0"为未激活
     */
    private String activeStatus;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }
}
