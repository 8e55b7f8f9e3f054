/*
 * Wraps the payment-history list returned by JfQueryInterface.send; its accessors use the name
 * PaymentYesList while the field is queryHistoryPaymentResultList.
 */
package com.neusoft.tianjin.function.jfquery.item;

import java.util.List;

/**
 * 缴费明细
 */
public class JfHistoryItem {

    public List<PaymentYes> queryHistoryPaymentResultList;


    public List<PaymentYes> getPaymentYesList() {
        return queryHistoryPaymentResultList;
    }

    public void setPaymentYesList(List<PaymentYes> queryHistoryPaymentResultList) {
        this.queryHistoryPaymentResultList = queryHistoryPaymentResultList;
    }
}
