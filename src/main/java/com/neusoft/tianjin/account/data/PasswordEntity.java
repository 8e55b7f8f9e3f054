/*
 * One bean serves both directions of password recovery by identity: name, ID number, card and
 * password go out, and sn and code come back in the reply. code is a primitive int, so a reply
 * without it reads as 0, the same value as success.
 */
package com.neusoft.tianjin.account.data;

/**
 * 按身份信息找回密码(/user/profile/**.action)的请求和应答
 */
public class PasswordEntity {

    /** 客户端类型 */
    private String scope;

    /** 姓名 */
    private String cname;

    /** 身份证号 */
    private String idno;

    /** 社保卡号 */
    private String card;

    /** 新密码 */
    private String password;

    /** 身份验证通过后的流水号 */
    private String sn;

    /** 结果码，0为成功 */
    private int code;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
