/*
 * Single-method callback for custom handling of a back action.
 */
package com.neusoft.si.j2jlib.webview;

/**
 * 返回按钮的处理逻辑
 */
public interface OnGoBackDoInterface {
    void invoke();
}
