/*
 * Holder for the single param string H5 sends with a call.
 */
package com.neusoft.si.j2jlib.webview.bean;

/**
 * H5调用native时传入的参数：{"param": "..."}
 */
public class ParamResult {
    private String param;

    public String getParam() {
        return param;
    }
}
