/*
 * Wraps a single captcha id string with plain accessors.
 */
package com.neusoft.tianjin.account.data;

/**
 * 图片验证码的编号(/uaa/captcha/img)
 */
public class VerifyDTO {

    /** 验证码编号，用于取图片和提交 */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
