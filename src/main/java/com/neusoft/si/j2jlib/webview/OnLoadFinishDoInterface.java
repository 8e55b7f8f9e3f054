/*
 * Single-method callback run when a page finishes loading.
 */
package com.neusoft.si.j2jlib.webview;

/**
 * 页面加载完成时的处理
 */
public interface OnLoadFinishDoInterface {
    void invoke();
}
