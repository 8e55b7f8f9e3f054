/*
 * Serializable record of one notice number and its identifier, status, month range and pay base. A
 * list of these is returned by PrintCommonInterface.getNoticeNumber. The issue value sent as that
 * query's parameter names the same concept as the field here.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;

public class PrintNoticeNumberDTO implements Serializable {
    /**
     * The notice number and its id are both opaque Strings, and nothing here checks their format.
     */
    private String noticeNumber;
    private String noticeNumberId;
    /**
     * 状态
     */
    private String issue;
    /**
     * startMonth and endMonth are text with no format or ordering check between them.
     */
    private String startMonth;
    private String endMonth;
    private String insStr;
    /**
     * The only numeric field, which defaults to 0.0 when the response omits it, so a zero cannot
     * be told apart from a missing value.
     */
    private double paybase;

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getInsStr() {
        return insStr;
    }

    public void setInsStr(String insStr) {
        this.insStr = insStr;
    }

    public double getPaybase() {
        return paybase;
    }

    public void setPaybase(double paybase) {
        this.paybase = paybase;
    }

    public String getNoticeNumber() {
        return noticeNumber;
    }

    public void setNoticeNumber(String noticeNumber) {
        this.noticeNumber = noticeNumber;
    }

    public String getNoticeNumberId() {
        return noticeNumberId;
    }

    public void setNoticeNumberId(String noticeNumberId) {
        this.noticeNumberId = noticeNumberId;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
