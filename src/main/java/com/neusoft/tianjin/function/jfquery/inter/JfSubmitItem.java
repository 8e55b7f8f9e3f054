/*
 * Reply to a payment request: a result code and message, plus the page content and the address for
 * the payment page. appCode is text, so success means the exact string "0".
 */
package com.neusoft.tianjin.function.jfquery.inter;

/**
 * 支付申请的应答：支付页面的内容或地址
 */
public class JfSubmitItem {

    /** 结果码：0成功，-1失败 */
    private String appCode;

    /** 失败原因 */
    private String errMsg;

    /** 提交给支付页面的内容，或直接显示的页面 */
    private String body;

    /** 支付页面地址 */
    private String postUrl;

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

    /**
     * Either content to post to postUrl or a whole page to show; this class does not decide which.
     */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }
}
