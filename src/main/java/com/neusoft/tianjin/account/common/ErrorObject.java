/*
 * Error reply bean with five optional strings. Any of them may be null, so callers pick whichever
 * is present for display.
 */
package com.neusoft.tianjin.account.common;

/**
 * 服务端错误应答体
 */
public class ErrorObject {

    /** 错误类型 */
    private String error;

    /** 错误描述 */
    private String error_description;

    /** 提示信息 */
    private String message;

    /** 详细信息 */
    private String detail;

    /** 标题 */
    private String title;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * With the underscore in the getter, a bean-property mapper such as Jackson sees the property
     * as error_description.
     */
    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
