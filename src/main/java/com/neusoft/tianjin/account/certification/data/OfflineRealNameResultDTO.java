/*
 * Reply bean of offline verification. result and detail are code strings, so compare them as text,
 * for example "01" rather than the number 1.
 */
package com.neusoft.tianjin.account.certification.data;

/**
 * 线下渠道实名认证的结果
 */
public class OfflineRealNameResultDTO {

    /** 01为认证通过 */
    private String result;

    /** 失败详情：02无此账户，03证件不符，04户名不符，05手机号不符 */
    private String detail;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
