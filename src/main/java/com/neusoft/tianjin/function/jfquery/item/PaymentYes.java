/*
 * Describes one entry of the history list in JfHistoryItem: notification number, payment and order
 * states, order number and three time fields, all held as strings. The time fields are not parsed,
 * so sorting by them compares text unless they are converted first.
 */
package com.neusoft.tianjin.function.jfquery.item;

public class PaymentYes {
    /**
     * Has the same name as the query key that JfDetailInterface.send uses for a detail lookup.
     */
    public String paymentNotificationNum;
    public String paymentState;
    public String orderNum;
    public String payMoneyTime;
    public String orderCreateTime;
    public String orderState;
    /**
     * socialPaySuccessTime and payMoneyTime are the two fields that PaymentNo does not have.
     */
    public String socialPaySuccessTime;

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

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayMoneyTime() {
        return payMoneyTime;
    }

    public void setPayMoneyTime(String payMoneyTime) {
        this.payMoneyTime = payMoneyTime;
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

    public String getSocialPaySuccessTime() {
        return socialPaySuccessTime;
    }

    public void setSocialPaySuccessTime(String socialPaySuccessTime) {
        this.socialPaySuccessTime = socialPaySuccessTime;
    }
}
