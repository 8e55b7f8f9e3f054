/*
 * Serializable item that groups a list of PaymentForPhoneDTO entries with a pay base and pay date,
 * both kept as text.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;
import java.util.List;

public class PaymentForPhoneItemDTO implements Serializable{
    /**
     * Null until set. Nothing here ties the entries' count or content to payBase or payDate.
     */
    private List<PaymentForPhoneDTO> paymentForStatus;
    /**
     * Held as a String, so it must be parsed before any numeric use.
     */
    private String payBase;
    private String payDate;


    public List<PaymentForPhoneDTO> getPaymentForStatus() {
        return paymentForStatus;
    }

    public void setPaymentForStatus(List<PaymentForPhoneDTO> paymentForStatus) {
        this.paymentForStatus = paymentForStatus;
    }

    public String getPayBase() {
        return payBase;
    }

    public void setPayBase(String payBase) {
        this.payBase = payBase;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}
