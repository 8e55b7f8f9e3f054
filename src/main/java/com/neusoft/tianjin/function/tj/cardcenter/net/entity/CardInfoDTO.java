/*
 * Holds the card record returned by the card lookup. CardMainActivity receives it in onSuccess and
 * puts it unchanged into the Intent for CardModifyActivity under the key "cardInfo". There are
 * only getters, so the fields are filled by the response parser and app code can only read them.
 * Every field is a String, including states, flags and the handling time, so callers compare and
 * format them as text.
 */
package com.neusoft.tianjin.function.tj.cardcenter.net.entity;

import java.io.Serializable;

/**
 * 社保卡信息（按个人编号查询）；Serializable，修改照片界面经Intent接收。
 */
public class CardInfoDTO implements Serializable {
    private String name;
    private String phone;
    private String image;
    private String idNumber;
    /**
     * cardState and makeCardState are separate fields, so a check on one says nothing about the
     * other.
     */
    private String cardState;
    private String cardType;
    private String serviceBank;
    private String bankCardNumber;
    private String bank;
    private String operateAgency;
    private String handingTime;
    private String makeCardMode;
    private String source;
    private String makeCardState;
    private String bankFlag;
    private String createCardFlag;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getCardState() {
        return cardState;
    }

    public String getCardType() {
        return cardType;
    }

    public String getServiceBank() {
        return serviceBank;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBank() {
        return bank;
    }

    public String getOperateAgency() {
        return operateAgency;
    }

    public String getHandingTime() {
        return handingTime;
    }

    public String getMakeCardMode() {
        return makeCardMode;
    }

    public String getSource() {
        return source;
    }

    public String getMakeCardState() {
        return makeCardState;
    }

    public String getBankFlag() {
        return bankFlag;
    }

    public String getCreateCardFlag() {
        return createCardFlag;
    }
}
