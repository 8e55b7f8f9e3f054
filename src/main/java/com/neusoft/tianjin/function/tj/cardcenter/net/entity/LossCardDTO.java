/*
 * Serializable request body posted by CardLoss in the card-center interface. It carries a person
 * number, a change type and a loss reason, each a string that stays null until its setter is
 * called.
 */
package com.neusoft.tianjin.function.tj.cardcenter.net.entity;

import java.io.Serializable;

public class LossCardDTO implements Serializable {
    private String personNumber;
    private String changeType;
    private String lossReason;

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getLossReason() {
        return lossReason;
    }

    public void setLossReason(String lossReason) {
        this.lossReason = lossReason;
    }
}
