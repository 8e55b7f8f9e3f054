/*
 * Getters only; both fields stay null when the response leaves them out, so compare errorCode with
 * the literal first.
 */
package com.neusoft.tianjin.function.tj.cardcenter.net.entity;

/**
 * 办理结果：errorCode为"-1"时errorInfo为拒绝原因。
 */
public class ReturnInfoDTO {
    private String errorCode;
    private String errorInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
