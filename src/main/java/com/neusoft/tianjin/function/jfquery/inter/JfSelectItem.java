/*
 * Carries one public string, ABC_PAYMENT_TYPE, readable directly or through its getter and setter.
 */
package com.neusoft.tianjin.function.jfquery.inter;

/**
 * 选择社保中心
 */
public class JfSelectItem {

    public String ABC_PAYMENT_TYPE;

    public String getABC_PAYMENT_TYPE() {
        return ABC_PAYMENT_TYPE;
    }

    public void setABC_PAYMENT_TYPE(String ABC_PAYMENT_TYPE) {
        this.ABC_PAYMENT_TYPE = ABC_PAYMENT_TYPE;
    }
}
