/*
 * Serializable holder for the logged-in user, which LoginModel stores as JSON and reads back on
 * each access. The real-name flag stays a string, and the first associated person is the one whose
 * details are fetched after login.
 */
package com.neusoft.tianjin.account.data;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息
 */
public class UserInfo implements Serializable {

    private String name;

    private String idNumber;

    private String mobile;

    /**
     * 实名认证标志，"1"已实名，"0"未实名
     */
    private String hasRealNameAuth;

    /**
     * 账号关联的参保人，第一个为本人
     */
    private List<Person> associatedPersons;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the raw string, so a check must compare with "1" rather than parse it; it is null
     * when nothing was set.
     */
    public String getHasRealNameAuth() {
        return hasRealNameAuth;
    }

    public void setHasRealNameAuth(String hasRealNameAuth) {
        this.hasRealNameAuth = hasRealNameAuth;
    }

    /**
     * May be null or empty; LoginModel then skips fetching person info.
     */
    public List<Person> getAssociatedPersons() {
        return associatedPersons;
    }

    public void setAssociatedPersons(List<Person> associatedPersons) {
        this.associatedPersons = associatedPersons;
    }
}
