/*
 * Read-only, serializable schedule slot for one doctor: date, half-day, flag, remaining count,
 * clinic type and price, exposed through getters only.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 医生排班
 */
public class ScheduleEntity implements Serializable {
    private static final long serialVersionUID = -3556034583983295613L;

    private String scheduleID;    // 排班id
    private String scheduleDate;    // 排班日期yyyyMMdd
    private String noon;    // 上下午
    private String sign;    // 排班标志
    /**
     * Remaining count and price are strings, so comparing or summing them needs parsing first.
     */
    private String avaiNo;    // 剩余号数
    private String type;    // 门诊类型
    private String price;    // 挂号价格

    public String getScheduleID() {
        return scheduleID;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getNoon() {
        return noon;
    }

    public String getSign() {
        return sign;
    }

    public String getAvaiNo() {
        return avaiNo;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
