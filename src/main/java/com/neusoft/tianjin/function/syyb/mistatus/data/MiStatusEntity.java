/*
 * Read-only, serializable record of one change in insurance status: when it happened, the status
 * code, the employer and the insurance type code.
 */
package com.neusoft.tianjin.function.syyb.mistatus.data;

import java.io.Serializable;

/**
 * 参保状态记录
 */
public class MiStatusEntity implements Serializable {
    private static final long serialVersionUID = -2853580762776860206L;

    /**
     * A 14-character timestamp string; this class does no parsing of it.
     */
    private String time;    // 变更时间yyyyMMddHHmmss
    private String status;    // 参保状态，见MiStatusCodeMapHelper
    private String company;    // 单位名称
    private String insuranceType;    // 险种，见MiInsuranceTypeCodeMapHelper

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getCompany() {
        return company;
    }

    public String getInsuranceType() {
        return insuranceType;
    }
}
