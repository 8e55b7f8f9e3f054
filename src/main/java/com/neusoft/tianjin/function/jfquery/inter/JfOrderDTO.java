/*
 * Three string fields with plain accessors form the request for placing a payment order; nothing
 * here checks that any of them is set.
 */
package com.neusoft.tianjin.function.jfquery.inter;

/**
 * 缴费下单(/ehrss-si-person/api/business/payment/pile/applyOrder)的请求
 */
public class JfOrderDTO {

    /** 业务订单号，首次下单为空 */
    private String orderNo;

    /** 系统编号 */
    private String systemNumber;

    /** 缴费单号 */
    private String paymentNo;

    /**
     * Stays null unless set; any value given is stored as is.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSystemNumber() {
        return systemNumber;
    }

    public void setSystemNumber(String systemNumber) {
        this.systemNumber = systemNumber;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }
}
