/*
 * Collects what the password reset or change wizard submits across its steps: identity fields, the
 * SMS code with its serial number, the session issued after a passed check, then the old and new
 * passwords. Every field is a nullable string with plain accessors and no checks, so each step
 * fills only its own fields and leaves the rest untouched. The class is Serializable, so one
 * object can be passed between steps while keeping the earlier values.
 */
package com.neusoft.tianjin.account.data.template;

import java.io.Serializable;

/**
 * 找回/修改密码向导(/passwd/**)各步提交的数据
 */
public class UserPasswdData implements Serializable {

    /** 账号(手机号) */
    private String account;

    /** 姓名 */
    private String name;

    /** 证件类型 */
    private String idtype;

    /** 证件号码 */
    private String idno;

    /** 短信验证码 */
    private String code;

    /** 补充信息 */
    private String info1;

    /** 验证码流水号 */
    private String sn;

    /** 验证通过后的会话号 */
    private String session;

    /** 原密码 */
    private String orgpasswd;

    /** 新密码 */
    private String newpasswd;

    /**
     * account holds the login phone; unlike the registration wizard's data there is no separate
     * phone field.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * Both passwords are plain strings and are written out with the other fields when serialized.
     */
    public String getOrgpasswd() {
        return orgpasswd;
    }

    public void setOrgpasswd(String orgpasswd) {
        this.orgpasswd = orgpasswd;
    }

    public String getNewpasswd() {
        return newpasswd;
    }

    public void setNewpasswd(String newpasswd) {
        this.newpasswd = newpasswd;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }
}
