/*
 * Holds one row of a payment breakdown as twelve string fields with plain getters and setters. The
 * field names match the keys in the sample inside the class and the fields of PaymentDTOItem,
 * which is the type JfDetailItem uses for its maternityPaymentDTO list. Nothing is parsed or
 * validated, so amounts such as "25111.66" and months such as "201904" stay text.
 */
package com.neusoft.tianjin.function.jfquery.item;

public class MaternityPaymentDTOItem {
    /**
     * "jfny":"201904",
     * "beginTime":"2019-04",//开始月
     * "endTime" :"09956246_3"//结束月
     * "monts":"201904",//月数
     * "subsidyAmount":"25111.66",//统筹基金支付
     * "insureCode": "500101",//险种
     * "pensonBase":"10000.00",//养老险缴费基数
     * "ylbl":"12%(2人)",//养老险缴费比例(缴费人数)
     * "money":"805.44",//医疗保险费
     * "znj":"0.00",//滞纳
     * "bzAndLx":"1(核定收入档次)",//档次及类型
     * "sum":"311.30"//应缴
     */

    public String jfny;
    public String beginTime;
    public String endTime;
    public String subsidyAmount;
    public String insureCode;
    public String pensonBase;
    public String ylbl;
    /**
     * ylbl mixes a percentage and a headcount in one string, as in "12%(2人)", so it cannot be
     * parsed as a single number.
     */
    public String money;
    public String znj;
    /**
     * monts is declared after znj here but after endTime in PaymentDTOItem; field order does not
     * change access by name.
     */
    public String monts;
    public String bzAndLx;
    /**
     * sum is text such as "311.30"; convert it, for example with BigDecimal, before adding or
     * comparing so the two decimals stay exact.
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
