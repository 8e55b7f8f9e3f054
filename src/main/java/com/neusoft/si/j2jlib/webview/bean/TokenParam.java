/*
 * Mutable pair of cookie name and value for a token cookie set in a web view.
 */
package com.neusoft.si.j2jlib.webview.bean;

/**
 * webview中设置的token cookie：名称和值
 */
public class TokenParam {
    private String tokenKey;
    private String tokenValue;

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }
}
