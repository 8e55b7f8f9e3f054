/*
 * Serializable value holder for one detail line: a belong-time string and an amount string with
 * plain accessors. It must be Serializable because a list of these travels inside the
 * AccInputEntity intent extra.
 */
package com.neusoft.tianjin.function.syyb.accinput.data;

import java.io.Serializable;

/**
 * 功能：账户划入划出明细
 */
public class AccInputDetail implements Serializable {

    private static final long serialVersionUID = 962874674029578434L;

    private String belongTime;

    private String changeAmount;

    public AccInputDetail() {
        super();
    }

    public String getBelongTime() {
        return belongTime;
    }

    public void setBelongTime(String belongTime) {
        this.belongTime = belongTime;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

}
