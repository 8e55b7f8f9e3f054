/*
 * Mutable, serializable request for one page of the user's bookings, with page number, page size
 * and an operation ID.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 我的预约列表请求实体
 */
public class OrderListRequestEntity implements Serializable {
    private static final long serialVersionUID = 2284217599096193073L;

    /**
     * Both paging values start at 0 until their setters are called.
     */
    private int pageNo;    // 页码
    private int pageSize;    // 每页条数
    private String operationID;    // 操作ID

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

    public String getOperationID() {
        return operationID;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
}
