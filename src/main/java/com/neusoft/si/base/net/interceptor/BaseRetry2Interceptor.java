/*
 * OkHttp 3 interceptor that adds a Cookie header built from the construction-time cookie and any
 * headers from injectHeaderValueMap, then sends the request once through the chain. The subclass
 * hooks run in a fixed order. beforeRequstSend gets the built request, and onIOException runs if
 * sending fails, after which the exception is rethrown. afterRsponseReceived comes next, then
 * decryptBody only when enCrypt is set. On a 403 status refreshToken runs, and the response it
 * returns replaces the original. Any resend must happen inside refreshToken, through the chain it
 * is given.
 */
package com.neusoft.si.base.net.interceptor;

import com.neusoft.si.base.net.helper.HttpCookieHelper;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp3的请求拦截：添加Cookie和子类给的请求头，应答403时交给子类刷新令牌并重发（只一次）
 */
public abstract class BaseRetry2Interceptor implements Interceptor {

    private static final String COOKIEHEADER = "Cookie";
    /**
     * Holds exactly one cookie, added by the constructor; nothing afterwards adds or removes
     * entries.
     */
    private List<HttpCookie> httpCookies = new ArrayList<>();
    private boolean enCrypt = false;

    public BaseRetry2Interceptor(String url, String header, String headerValue) {
        httpCookies.add(HttpCookieHelper.genCookie(url, header, headerValue));
    }

    public BaseRetry2Interceptor(boolean enCrypt, String url, String header, String headerValue) {
        this(url, header, headerValue);
        this.enCrypt = enCrypt;
    }

    public BaseRetry2Interceptor(HttpCookie httpCookie) {
        httpCookies.add(httpCookie);
    }

    public BaseRetry2Interceptor(boolean enCrypt, HttpCookie httpCookie) {
        this(httpCookie);
        this.enCrypt = enCrypt;
    }

    public abstract void decryptBody(Response response);

    public abstract Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException;

    public abstract void beforeRequstSend(Request request);

    public abstract void afterRsponseReceived(Response response);

    public abstract void onIOException(IOException e, Request request);

    /**
     * @return 要加在每个请求上的请求头，可以为null
     */
    public abstract Map<String, String> injectHeaderValueMap();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookieStr = HttpCookieHelper.parseHttpCookies2HeadersStr(httpCookies);
        // addHeader appends rather than replaces, so a Cookie header already on the incoming
        // request stays next to this one; when no cookie qualifies, an empty value is sent.
        builder.addHeader(COOKIEHEADER, cookieStr != null ? cookieStr : "");
        Map<String, String> headers = injectHeaderValueMap();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces, so an injected name overrides any existing header with that
                // name, Cookie included.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();
        beforeRequstSend(request);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            onIOException(e, request);
            throw e;
        }
        afterRsponseReceived(response);
        if (enCrypt) {
            decryptBody(response);
        }
        if (response.code() == 403) {
            // Only a 403 reaches this; the original response is handed over, so the subclass can
            // close it or return it as it is.
            response = refreshToken(request, response, chain);
        }
        return response;
    }
}
