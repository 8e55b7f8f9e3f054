/*
 * Mutable base for print requests, which PrintCommonSimisDTO extends. serialNumber holds the whole
 * parameter string, with each pair starting with '&', so further pairs can be appended by plain
 * concatenation.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;

/**
 * 打印报表的请求：报表类型、报表编号和报表参数串（如 "&aac001=...&aae041=..."）
 */
public class PrintCommonDTO implements Serializable {

    /** 报表类型 */
    private String type;
    /** 报表编号 */
    private String reportId;
    /** 报表参数串 */
    private String serialNumber;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
