/*
 * Serializable bean for the insured person's retirement flag and name, exposed through getters
 * only.
 */
package com.neusoft.si.singleton.bean;

import java.io.Serializable;

/**
 * 参保人信息
 */
public class UserInfo implements Serializable {

    /** 是否已退休：0未退休，1已退休 */
    private String aac084;

    /** 姓名 */
    private String cname;

    public String getAac084() {
        return aac084;
    }

    public String getCname() {
        return cname;
    }
}
