/*
 * Builds a TargetAttributeObject from an operation code and a target id, nothing else set.
 */
package com.neusoft.base.helper;

import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;

/**
 * 生成统一接口(unifyinter.action)请求的目标属性
 */
public class TargetAttributeObjectHelper {

    public static TargetAttributeObject getTargetAttributeObject(String operationCode, String targetId) {
        TargetAttributeObject targetAttributeObject = new TargetAttributeObject();
        targetAttributeObject.setOperationCode(operationCode);
        targetAttributeObject.setTargetId(targetId);
        return targetAttributeObject;
    }
}
