package com.neusoft.tianjin.account.common;

/**
 * 后台的错误应答体：依次取 error_description、error、message、detail、title 作为提示
 */
public class ErrorObject {

    /** 错误说明 */
    private String error_description;
    /** 错误码 */
    private String error;
    /** 错误信息 */
    private String message;
    /** 错误详情 */
    private String detail;
    /** 错误标题 */
    private String title;

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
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
