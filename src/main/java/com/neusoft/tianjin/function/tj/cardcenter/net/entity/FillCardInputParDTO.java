/*
 * Request body for a card replacement: phone, photo, service bank, channel, person number and card
 * type, set by the caller through setters. Unlike ApplyCardDTO it is not Serializable and carries
 * channel instead of source, idNumber and name, so it cannot be put into an Intent as a
 * Serializable extra.
 */
package com.neusoft.tianjin.function.tj.cardcenter.net.entity;

/**
 * 补卡请求体。
 */
public class FillCardInputParDTO {
    private String phone;
    private String image;
    private String serviceBank;
    private String channel;
    private String personNumber;
    private String cardType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getServiceBank() {
        return serviceBank;
    }

    public void setServiceBank(String serviceBank) {
        this.serviceBank = serviceBank;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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
}
