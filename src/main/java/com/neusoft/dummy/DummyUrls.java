/*
 * Holds path constants for the test server; each starts with "/", so Retrofit annotations using
 * them resolve against the base URL's host root rather than its path.
 */
package com.neusoft.dummy;

public class DummyUrls {

    public static final String url_get_cookie="/JS2JAVA_Server/getCookie.do";
    public static final String url_test_balance_dummy = "/JS2JAVA_Server/balance";
    public static final String url_test_503_dummy="/JS2JAVA_Server/test503.action";
    public static final String url_test_403_dummy="/JS2JAVA_Server/test403.action";
    public static final String url_web_view_root_dummy="/JS2JAVA_Server/index.html";
}
