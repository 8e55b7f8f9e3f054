/*
 * Reply to placing a payment order: result code and message, the trade number to pay against, the
 * amount, and the gateways to choose from. All values are strings or a list passed through plain
 * accessors without checks.
 */
package com.neusoft.tianjin.function.jfquery.item;

import java.util.List;

/**
 * 缴费下单(/ehrss-si-person/api/business/payment/pile/applyOrder)的应答
 */
public class JfOrderItem {

    /** 结果码：0成功，-1失败 */
    private String appCode;

    /** 失败原因 */
    private String errMsg;

    /** 交易号 */
    private String tradeNo;

    /** 金额（分） */
    private String amount;

    /** 可选的支付渠道 */
    private List<GatewayListItem> gatewayList;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * A string count of fen; e.g. "12345" is 123.45 yuan once divided by 100.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * May be null if the reply had no list; the stored list is returned itself, not copied.
     */
    public List<GatewayListItem> getGatewayList() {
        return gatewayList;
    }

    public void setGatewayList(List<GatewayListItem> gatewayList) {
        this.gatewayList = gatewayList;
    }
}
