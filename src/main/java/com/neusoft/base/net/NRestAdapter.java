/*
 * Extends the shared rest adapter with two ways to attach login cookies to every call: the stored
 * cookies through the passport interceptor, or a header built by an ITokenHelper. Both add an
 * interceptor to the underlying OkHttp client and return this, so they chain.
 */
package com.neusoft.base.net;

import android.content.Context;

import com.neusoft.base.helper.ITokenHelper;
import com.neusoft.si.base.net.adapter.impl.SimpleRestApapter;
import com.neusoft.si.base.net.cookie.PersistentCookieStore;
import com.neusoft.si.base.net.interceptor.impl.PassportInterceptor;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 生成业务接口实例，可带上登录cookie
 *
 * @param <T> Retrofit接口
 */
public class NRestAdapter<T> extends SimpleRestApapter<T> {

    public NRestAdapter(Context context, String baseUrl, Class<T> service) {
        super(context, baseUrl, service);
    }

    /**
     * 带上保存的登录cookie，令牌过期(403)时刷新令牌后重发
     */
    public NRestAdapter<T> setCookie() {
        // Each call adds another interceptor, so calling this twice runs the cookie handling twice
        // per request.
        getClient().interceptors().add(new PassportInterceptor(getContext(), new PersistentCookieStore(getContext())));
        return this;
    }

    /**
     * 带上helper给出的cookie
     */
    public NRestAdapter<T> setCookie(final ITokenHelper helper) {
        // Interceptors run in the order added; a later one that sets Cookie replaces the header an
        // earlier one set.
        getClient().interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String cookie = helper.getToken(request.uri());
                // With no token the request goes out unchanged; otherwise header() replaces any
                // Cookie header already present.
                if (cookie != null) {
                    request = request.newBuilder().header("Cookie", cookie).build();
                }
                return chain.proceed(request);
            }
        });
        return this;
    }
}
