/*
 * A lazily created singleton whose every call goes straight to the platform cookie manager's
 * shared instance.
 */
package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's CookieManager: hands on to the platform's android.webkit.CookieManager,
 * whose cookies the platform web view sends.
 */
public class CookieManager {

    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    private static android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        platform().removeSessionCookies(null);
    }

    public void removeAllCookie() {
        platform().removeAllCookies(null);
    }

    public String getCookie(String url) {
        return platform().getCookie(url);
    }

    public void setCookie(String url, String value) {
        platform().setCookie(url, value);
    }
}
