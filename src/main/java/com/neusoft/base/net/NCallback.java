/*
 * Same decoding and error handling as HCallback, kept as its own type for the older endpoints.
 */
package com.neusoft.base.net;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 旧版口令接口(.action/.do)的回调，与HCallback相同
 */
public abstract class NCallback<T> extends HCallback<T> {

    public NCallback(Context context, Class<T> valueType) {
        super(context, valueType);
    }

    public NCallback(Context context, TypeReference<T> typeReference) {
        super(context, typeReference);
    }
}
