/*
 * Collects what the registration wizard submits across its steps: phone and password, name and
 * document, the SMS code with its serial number, and the session issued once the code is checked.
 * It parallels the password wizard's data but uses phone in place of account and has no old and
 * new password pair. Every field is a nullable string with no checks.
 */
package com.neusoft.tianjin.account.data.template;

import java.io.Serializable;

/**
 * 注册向导(/reg/**)各步提交的数据
 */
public class UserRegistData implements Serializable {

    /** 手机号 */
    private String phone;

    /** 密码 */
    private String password;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The password is plain text and is serialized together with the other fields.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }
}
