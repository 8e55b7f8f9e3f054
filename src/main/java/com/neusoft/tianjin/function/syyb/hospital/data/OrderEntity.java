/*
 * Serializable, read-only holder for one booking result as a single pipe-delimited string; this
 * class does not split it.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 预约结果
 */
public class OrderEntity implements Serializable {
    private static final long serialVersionUID = 3137853995187878876L;

    private String info;    // 预约流水号|日期|时间|科室|专家|备注

    public String getInfo() {
        return info;
    }
}
