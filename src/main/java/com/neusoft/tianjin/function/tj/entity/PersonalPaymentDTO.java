/*
 * Serializable row for one personal payment period: its year-month, start and end times, month
 * count, contribution bases, unit rate and amount, late fee and totals. Every value, including
 * money and rates, is held as a String and passed through unchanged by its accessors. Parsing,
 * formatting and any arithmetic must happen outside this class.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

public class PersonalPaymentDTO implements Serializable {
    private String jfny;//缴费年月

    private String beginTime;//缴费起始时间

    private String endTime;//缴费结束时间

    private String monts;//缴费月数

    private String subsidyAmount;//财政补贴单位部分

    private String insureCode;//应缴费基数

    private String pensonBase;//个人缴费基数

    private String ylbl;//单位缴费比例

    private String money;//单位缴费金额

    private String znj;//滞纳金

    /**
     * bzAndLx and sum are independent fields, and nothing here derives one from the other or from
     * money and znj, so a producer that changes an amount must set each total itself.
     */
    private String bzAndLx;//合计

    private String sum;//当前缴费情况合计

    public String getJfny() {
        return jfny;
    }

    public void setJfny(String jfny) {
        this.jfny = jfny;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMonts() {
        return monts;
    }

    public void setMonts(String monts) {
        this.monts = monts;
    }

    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setSubsidyAmount(String subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getInsureCode() {
        return insureCode;
    }

    public void setInsureCode(String insureCode) {
        this.insureCode = insureCode;
    }

    public String getPensonBase() {
        return pensonBase;
    }

    public void setPensonBase(String pensonBase) {
        this.pensonBase = pensonBase;
    }

    public String getYlbl() {
        return ylbl;
    }

    public void setYlbl(String ylbl) {
        this.ylbl = ylbl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getZnj() {
        return znj;
    }

    public void setZnj(String znj) {
        this.znj = znj;
    }

    public String getBzAndLx() {
        return bzAndLx;
    }

    public void setBzAndLx(String bzAndLx) {
        this.bzAndLx = bzAndLx;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
