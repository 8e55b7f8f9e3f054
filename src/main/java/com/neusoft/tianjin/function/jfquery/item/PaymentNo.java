/*
 * Describes one payment entry by notification number, payment state, order number, order creation
 * time and order state, all as strings with getters and setters. It has five of the fields of
 * PaymentYes but lacks payMoneyTime and socialPaySuccessTime, so code converting between the two
 * must drop or default those.
 */
package com.neusoft.tianjin.function.jfquery.item;

public class PaymentNo {
    public String paymentNotificationNum;
    public String paymentState;
    public String orderNum;
    public String orderCreateTime;
    public String orderState;
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPaymentNotificationNum() {
        return paymentNotificationNum;
    }

    public void setPaymentNotificationNum(String paymentNotificationNum) {
        this.paymentNotificationNum = paymentNotificationNum;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
