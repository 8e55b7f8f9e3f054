/*
 * Read-only result of the certification queries in LivenessRegisterInfoInterface; it has only
 * getters, so its values come from the response it is read from, and being Serializable it can be
 * passed on as a whole.
 */
package com.neusoft.si.inspay.retiredliveness.data;

import java.io.Serializable;
import java.util.Map;

/**
 * 养老待遇资格认证信息：认证状态(1已认证，3待认证)、认证流水号、认证期间、发放银行和账号、经办机构
 */
public class PensqfyInfoDTO implements Serializable {

    private String status;

    private String sn;

    private String bank;

    private String maskAccount;

    private String org;

    /**
     * Free-form extra string values; null when the response leaves them out.
     */
    private Map<String, String> ext;

    private String timeStart;

    private String timeEnd;

    private String timeFormat;

    private String timeBetween;

    public String getStatus() {
        return status;
    }

    public String getSn() {
        return sn;
    }

    public String getBank() {
        return bank;
    }

    public String getMaskAccount() {
        return maskAccount;
    }

    public String getOrg() {
        return org;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getTimeBetween() {
        return timeBetween;
    }
}
