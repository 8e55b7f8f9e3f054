/*
 * Read-only social security card details: holder name, card number, bank account and a status
 * code. With no setters, fields are filled by deserialization or reflection and stay null
 * otherwise.
 */
package com.neusoft.tianjin.function.syyb.card.data;

import java.io.Serializable;

/**
 * 社保卡信息
 */
public class CardInfoEntity implements Serializable {
    private static final long serialVersionUID = -4335477888828402934L;

    private String name;    // 姓名
    private String cardno;    // 卡号
    private String bankno;    // 银行账号
    private String cardstatus;    // 卡状态，见CardStatusCodeMapHelper

    public String getName() {
        return name;
    }

    public String getCardno() {
        return cardno;
    }

    public String getBankno() {
        return bankno;
    }

    /**
     * Raw status code, not a display label.
     */
    public String getCardstatus() {
        return cardstatus;
    }
}
