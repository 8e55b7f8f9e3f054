/*
 * Mutable, serializable request for one page of payment records within a date range, holding page
 * number, page size and start and end dates.
 */
package com.neusoft.tianjin.function.syyb.payment.activity.entity;

import java.io.Serializable;

/**
 * 缴费记录请求实体
 */
public class PaymentRequestEntity implements Serializable {
    private static final long serialVersionUID = 1952849975481932148L;

    private int pageNo;    // 页码
    private int pageSize;    // 每页条数
    /**
     * The dates are plain strings. The setters enforce neither the yyyyMMdd form nor that the
     * start is not after the end.
     */
    private String timeStart;    // 起始日期yyyyMMdd
    private String timeEnd;    // 终止日期yyyyMMdd

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
