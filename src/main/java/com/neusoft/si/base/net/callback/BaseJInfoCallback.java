/*
 * Adds no behaviour to BaseCallback: both constructors pass straight through, so decoding and
 * error classification are identical and only the type tells these callbacks apart.
 */
package com.neusoft.si.base.net.callback;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 与BaseCallback相同的解码回调，供JInfo类的接口使用
 */
public abstract class BaseJInfoCallback<T> extends BaseCallback<T> {

    public BaseJInfoCallback(Context context, TypeReference<T> typeReference) {
        super(context, typeReference);
    }

    public BaseJInfoCallback(Context context, Class<T> valueType) {
        super(context, valueType);
    }
}
