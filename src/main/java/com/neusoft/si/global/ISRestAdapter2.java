/*
 * Adds a cookie-carrying interceptor to the inherited client builder and starts token refresh.
 */
package com.neusoft.si.global;

import android.content.Context;

import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;

import java.net.HttpCookie;

/**
 * 带令牌cookie的lvrip服务接口：cookie由ISRetryInterceptor2加到每个请求上，令牌过期(403)时交给令牌刷新
 *
 * @param <T> Retrofit 2接口
 */
public class ISRestAdapter2<T> extends ISRestAdapter<T> {

    public ISRestAdapter2(Context context, String url, Class<T> service) {
        super(context, url, service);
    }

    public ISRestAdapter2<T> setCookie(HttpCookie httpCookie) {
        // Must be called before create(), which builds the client from this builder; each call
        // adds another interceptor.
        builder.addInterceptor(new ISRetryInterceptor2(httpCookie));
        // 令牌刷新从此开始接收过期事件
        RefTokenUtil.getInstance();
        return this;
    }
}
