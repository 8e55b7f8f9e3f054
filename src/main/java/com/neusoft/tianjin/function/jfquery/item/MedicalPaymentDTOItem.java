/*
 * Holds one row of a payment breakdown in twelve string fields, each with a plain getter and
 * setter and named after a key in the sample inside the class. It has the same field names as
 * PaymentDTOItem, the row type JfDetailItem uses for its medicalPaymentDTO list. Setters store
 * what they are given without trimming or checking, so empty strings, as the sample shows for
 * beginTime, endTime and bzAndLx, are kept rather than turned into null.
 */
package com.neusoft.tianjin.function.jfquery.item;

public class MedicalPaymentDTOItem {
    /**
     * "jfny":"201902",//缴费月
     * "beginTime":"",//开始月
     * "endTime" :"",//结束月
     * "monts":"1",//月数
     * "subsidyAmount":"0.00",//医疗补助金金额
     * "insureCode": "500102(在职)",//险种
     * "pensonBase":"10000.00",//养老险缴费基数
     * "ylbl":"12%(2人)",//养老险缴费比例(缴费人数)
     * "money":"805.44",//医疗保险费
     * "znj":"0.00",//滞纳
     * "bzAndLx":"",//档次及类型
     * "sum":"805.44"//应缴
     */

    public String jfny;
    public String beginTime;
    public String endTime;
    /**
     * monts is text, "1" in the sample, so counting months needs Integer.parseInt and a guard for
     * empty or null.
     */
    public String monts;
    /**
     * subsidyAmount and money are decimal text; in the sample money and sum are both "805.44"
     * while subsidyAmount is "0.00".
     */
    public String subsidyAmount;
    public String insureCode;
    public String pensonBase;
    public String ylbl;
    public String money;
    public String znj;
    public String bzAndLx;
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

    public void setSubsidyAmount(String subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setMonts(String monts) {
        this.monts = monts;
    }

    public String getMonts() {
        return monts;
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
