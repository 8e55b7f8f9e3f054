/*
 * Mutable, serializable query for one page of the hospital list, carrying page number and size,
 * name and district filters, level, a booking-only flag and an operation ID.
 */
package com.neusoft.tianjin.function.syyb.hospital.data;

import java.io.Serializable;

/**
 * 医院列表请求实体
 */
public class HospitalRequestEntity implements Serializable {
    private static final long serialVersionUID = -3573248463640317750L;

    /**
     * The int fields start at 0 and the string filters start as null. An untouched request
     * therefore carries zero paging values and no filters.
     */
    private int pageNo;    // 页码
    private int pageSize;    // 每页条数
    private String name;    // 医院名称
    private String district;    // 区县代码
    private String level;    // 医院等级
    /**
     * Starts as false until setOnlyOrder is called.
     */
    private boolean onlyOrder;    // 仅可预约挂号的医院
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isOnlyOrder() {
        return onlyOrder;
    }

    public void setOnlyOrder(boolean onlyOrder) {
        this.onlyOrder = onlyOrder;
    }

    public String getOperationID() {
        return operationID;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
}
