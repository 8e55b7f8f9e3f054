/*
 * Read-only record of one transfer into or out of the personal account, with its total and
 * per-period details. With no setters, values arrive only through deserialization or reflection.
 */
package com.neusoft.tianjin.function.syyb.accinput.data;

import java.io.Serializable;
import java.util.List;

/**
 * 个人帐户划入划出记录，带各所属期的明细
 */
public class AccInputEntity implements Serializable {
    private static final long serialVersionUID = -1422846559986663982L;

    private String changeType;    // 划入划出类型，见AccInputTypeCodeMapHelper
    private String changeTime;    // 划入划出日期yyyyMMdd
    private String changeAmountSum;    // 金额合计
    private List<AccInputDetail> belongTimeContent;    // 各所属期的明细

    public String getChangeType() {
        return changeType;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public String getChangeAmountSum() {
        return changeAmountSum;
    }

    /**
     * Null when the source had no details; the stored list is returned itself.
     */
    public List<AccInputDetail> getBelongTimeContent() {
        return belongTimeContent;
    }
}
