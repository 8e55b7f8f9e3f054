/*
 * Serializable holder for the current business period string, described as yyyyMM, with a getter
 * and setter.
 */
package com.neusoft.tianjin.function.tj.newpay.data;

import java.io.Serializable;

/**
 * 当前业务期号
 */
public class IssueDTO implements Serializable {

    /** 期号 yyyyMM */
    private String issue;

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
