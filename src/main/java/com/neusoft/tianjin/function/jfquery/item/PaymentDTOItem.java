/*
 * Holds one row of a payment breakdown and is the element type of all four lists in JfDetailItem.
 * Its twelve public string fields carry the same names as those of MedicalPaymentDTOItem and
 * MaternityPaymentDTOItem, and each getter and setter passes the reference through unchanged. No
 * value is parsed, so numeric fields such as money, znj and sum stay text and may be empty or
 * null.
 */
package com.neusoft.tianjin.function.jfquery.item;

public class PaymentDTOItem {
    public String jfny;
    public String beginTime;
    public String endTime;
    public String monts;
    public String subsidyAmount;
    public String insureCode;
    public String pensonBase;
    public String ylbl;
    public String money;
    public String znj;
    public String bzAndLx;
    /**
     * sum is stored independently of money and znj; nothing here checks that it equals their
     * total, so show it as received.
     */
    public String sum;

    public void setJfny(String jfny) {
        this.jfny = jfny;
    }

    public String getJfny() {
        return jfny;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setMonts(String monts) {
        this.monts = monts;
    }

    public String getMonts() {
        return monts;
    }

    public void setSubsidyAmount(String subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setInsureCode(String insureCode) {
        this.insureCode = insureCode;
    }

    public String getInsureCode() {
        return insureCode;
    }

    public void setPensonBase(String pensonBase) {
        this.pensonBase = pensonBase;
    }

    public String getPensonBase() {
        return pensonBase;
    }

    public void setYlbl(String ylbl) {
        this.ylbl = ylbl;
    }

    public String getYlbl() {
        return ylbl;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setZnj(String znj) {
        this.znj = znj;
    }

    public String getZnj() {
        return znj;
    }

    public void setBzAndLx(String bzAndLx) {
        this.bzAndLx = bzAndLx;
    }

    public String getBzAndLx() {
        return bzAndLx;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getSum() {
        return sum;
    }
}
