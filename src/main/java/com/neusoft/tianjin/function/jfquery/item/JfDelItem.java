/*
 * Two-string reply to cancelling a payment record; success means appCode is exactly the string
 * "0", and errMsg matters only otherwise.
 */
package com.neusoft.tianjin.function.jfquery.item;

/**
 * 删除缴费单(/ehrss-si-person/api/business/payment/cancel)的应答
 */
public class JfDelItem {

    /** 结果码：0成功，其他为失败 */
    private String appCode;

    /** 失败原因 */
    private String errMsg;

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
}
