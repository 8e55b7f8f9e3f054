/*
 * Generic request envelope that pairs a TargetAttributeObject with a payload of any type T;
 * ClinicActivity fills one before posting. For the envelope to serialize, T must be serializable
 * as well.
 */
package com.neusoft.tianjin.function.syyb.common.data;

import java.io.Serializable;

/**
 * 公共参数
 */
public class CommRequestParam<T> implements Serializable {
    private static final long serialVersionUID = -2796658993934038605L;

    private TargetAttributeObject targetAttributeObject;

    private T targetContent;

    public TargetAttributeObject getTargetAttributeObject() {
        return targetAttributeObject;
    }

    public void setTargetAttributeObject(TargetAttributeObject targetAttributeObject) {
        this.targetAttributeObject = targetAttributeObject;
    }

    public T getTargetContent() {
        return targetContent;
    }

    public void setTargetContent(T targetContent) {
        this.targetContent = targetContent;
    }
}
