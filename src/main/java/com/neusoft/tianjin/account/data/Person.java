/*
 * Serializable bean for one person linked to an account. PersonalInfoDataActivity reads its id
 * from the first associated person and uses it as personId.
 */
package com.neusoft.tianjin.account.data;

import java.io.Serializable;

/**
 * 账号关联的参保人
 */
public class Person implements Serializable {

    /**
     * 个人自增系号，各查询接口路径中的personId
     */
    private String id;

    /**
     * 个人编号
     */
    private String personNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }
}
