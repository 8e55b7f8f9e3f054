/*
 * Reply bean of online verification. verifyResult is compared as a string, and errMsg only matters
 * when it is not success.
 */
package com.neusoft.tianjin.account.certification.data;

/**
 * 在线实名认证的结果
 */
public class IdentityVerificationResultDTO {

    /** success为认证通过 */
    private String verifyResult;

    /** 失败原因 */
    private String errMsg;

    public String getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(String verifyResult) {
        this.verifyResult = verifyResult;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
