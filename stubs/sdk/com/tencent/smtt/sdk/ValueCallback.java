package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's ValueCallback: a value handed back to the engine (chosen files).
 */
public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
