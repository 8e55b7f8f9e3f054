/*
 * Immutable event bundling what a token refresher needs to retry a rejected request: the request,
 * its response, the interceptor chain and the status code.
 */
package com.neusoft.si.lib.lvrip.base.global.event;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 令牌过期(应答403)：过期的请求、它的应答和拦截链，交给令牌刷新(RefTokenUtil)
 */
public class ReTokenEvent {

    public final Response response;

    public final Request request;

    public final Interceptor.Chain chain;

    public final int code;

    public ReTokenEvent(Response response, Request request, Interceptor.Chain chain, int code) {
        this.response = response;
        this.request = request;
        this.chain = chain;
        this.code = code;
    }
}
