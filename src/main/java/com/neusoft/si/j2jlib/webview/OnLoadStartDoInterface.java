/*
 * Single-method callback run when a page starts loading.
 */
package com.neusoft.si.j2jlib.webview;

/**
 * 页面开始加载时的处理
 */
public interface OnLoadStartDoInterface {
    void invoke();
}
