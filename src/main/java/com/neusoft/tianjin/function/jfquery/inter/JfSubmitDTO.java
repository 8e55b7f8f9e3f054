/*
 * Request for starting a payment: a trade number, the chosen gateway id and gateway-specific
 * key/value parameters. It is Serializable for Intent extras, so the map put here must itself be
 * serializable for the object to pass intact.
 */
package com.neusoft.tianjin.function.jfquery.inter;

import java.io.Serializable;
import java.util.Map;

/**
 * 支付申请(/ehrss-si-person/api/business/payment/pile/applyPay)的请求，可随Intent传给选择银行的页面
 */
public class JfSubmitDTO implements Serializable {

    /** 交易号 */
    private String tradeNo;

    /** 支付渠道 */
    private String gatewayId;

    /** 渠道参数 */
    private Map<String, String> paramMap;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    /**
     * Returns the stored map itself, so a caller's changes show up in this object.
     */
    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }
}
