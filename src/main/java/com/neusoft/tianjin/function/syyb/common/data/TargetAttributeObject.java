/*
 * Pair of codes that addresses a unified-interface request: which operation to run and which
 * centre or hospital it targets. Both are plain strings with no checks.
 */
package com.neusoft.tianjin.function.syyb.common.data;

import java.io.Serializable;

/**
 * 目标属性：统一接口（unifyinter.action）请求的业务编号和目标机构编号
 */
public class TargetAttributeObject implements Serializable {
    private static final long serialVersionUID = -6203961482473319012L;

    /**
     * 业务编号，如"0006"参保状态、"8001"医院列表；与请求头bns一致
     */
    private String operationCode;

    /**
     * 目标编号：医保中心"860001"，或预约挂号时的医院ID
     */
    private String targetId;

    public String getOperationCode() {
        return operationCode;
    }

    /**
     * Codes are strings, so leading zeros matter: "0006" and "6" differ.
     */
    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
