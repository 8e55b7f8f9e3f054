/*
 * Declares two hooks for an OkHttp 2 interceptor: refreshing a token and resending through the
 * given chain, and decrypting a response body.
 */
package com.neusoft.si.base.net.interceptor;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * BaseRetryInterceptor的子类要实现的处理：令牌过期时刷新并重发，应答体解密
 */
public interface RetryHandler {

    Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException;

    void decryptBody(Response response);
}
