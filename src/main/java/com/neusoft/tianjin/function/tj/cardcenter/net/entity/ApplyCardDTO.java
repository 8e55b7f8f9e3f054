/*
 * Carries the fields of a card application or photo change request: who applies (person number, id
 * number, name, phone), the card type, the service bank, the photo and a source tag. It is a
 * mutable bean that the caller fills through setters, and Serializable lets it travel as an Intent
 * extra.
 */
package com.neusoft.tianjin.function.tj.cardcenter.net.entity;

import java.io.Serializable;

/**
 * 社保卡申领及修改申领照片的请求体。
 */
public class ApplyCardDTO implements Serializable {
    private String source;
    /**
     * The photo is held as a String, so whatever encoding the caller chooses is sent as text,
     * unchanged.
     */
    private String image;
    private String idNumber;
    private String personNumber;
    private String cardType;
    private String name;
    private String serviceBank;
    private String phone;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceBank() {
        return serviceBank;
    }

    public void setServiceBank(String serviceBank) {
        this.serviceBank = serviceBank;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
