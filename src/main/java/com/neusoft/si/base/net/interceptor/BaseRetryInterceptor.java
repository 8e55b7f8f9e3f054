/*
 * Runs inside an OkHttp interceptor chain: it attaches cookies, sends the request on, then hands
 * the response to decryptBody and, on a 403, to refreshToken. The constructors store either a
 * CookieStore or a fixed cookie list, the last built from url, name and token through
 * HttpCookieHelper. The variants that take a boolean also turn on decryption.
 */
package com.neusoft.si.base.net.interceptor;

import com.neusoft.si.base.net.helper.HttpCookieHelper;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Purpose: 拦截Request添加Cookie Header参数
 * </pre>
 */
@Deprecated
public abstract class BaseRetryInterceptor implements Interceptor, RetryHandler {
    private final static String COOKIEHEADER = "Cookie";
    private CookieStore cookieStore;
    private List<HttpCookie> httpCookies;
    private HttpCookie httpCookie;
    /**
     * Stays false unless a constructor taking enCrypt sets it; when true, each response goes
     * through decryptBody before the 403 check.
     */
    private boolean enCrypt = false;

    @Deprecated
    public BaseRetryInterceptor(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public BaseRetryInterceptor(HttpCookie httpCookie) {
        this.httpCookie = httpCookie;
    }

    public BaseRetryInterceptor(List<HttpCookie> httpCookies) {
        this.httpCookies = httpCookies;
    }

    public BaseRetryInterceptor(boolean enCrypt, String url, String name, String token) {
        this.enCrypt = enCrypt;
        this.httpCookies = new ArrayList<>();
        // Wraps the one generated cookie in a new list, so intercept treats it like any fixed
        // cookie list.
        this.httpCookies.add(HttpCookieHelper.genCookie(url, name, token));
    }

    public BaseRetryInterceptor(String url, String name, String token) {
        this.httpCookies = new ArrayList<>();
        this.httpCookies.add(HttpCookieHelper.genCookie(url, name, token));
    }

    @Deprecated
    public BaseRetryInterceptor(boolean enCrypt, CookieStore cookieStore) {
        this.enCrypt = enCrypt;
        this.cookieStore = cookieStore;
    }

    public BaseRetryInterceptor(boolean enCrypt, HttpCookie httpCookie) {
        this.enCrypt = enCrypt;
        this.httpCookie = httpCookie;
    }

    public BaseRetryInterceptor(boolean enCrypt, List<HttpCookie> httpCookies) {
        this.enCrypt = enCrypt;
        this.httpCookies = httpCookies;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With a store, each request uses the store's cookies for that request URI.
        List<HttpCookie> cookies = this.httpCookies;
        if (cookieStore != null) {
            cookies = cookieStore.get(request.uri());
        }
        // With neither a store nor a list set, the request goes out without an added Cookie
        // header.
        if (cookies != null) {
            Request.Builder rBuilder = request.newBuilder();
            String cookieStr = HttpCookieHelper.parseHttpCookies2HeadersStr(cookies);
            if (cookieStr != null) {
                rBuilder.addHeader(COOKIEHEADER, cookieStr);
            } else {
                // An empty Cookie header is still added when the helper returns null for the
                // cookies.
                rBuilder.addHeader(COOKIEHEADER, "");
            }
            // Later steps, including refreshToken, receive this rebuilt request that carries the
            // cookie header.
            request = rBuilder.build();
        }
        Response response = chain.proceed(request);
        if (enCrypt) {
            decryptBody(response);
        }
        // Each 403 goes to refreshToken, which refreshes the token and resends the request once.
        if (response.code() == 403) {
            response = refreshToken(request, response, chain);
        }
        return response;
    }

}
