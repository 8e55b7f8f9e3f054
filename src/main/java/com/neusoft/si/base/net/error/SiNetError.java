/*
 * Carries the classified kind of a failed request, a reason text and the Retrofit response. The
 * response may be null, because BaseCallback passes on whatever Retrofit supplied.
 */
package com.neusoft.si.base.net.error;

import retrofit.client.Response;

/**
 * 一次失败的网络请求：种类、原因和(有时)服务端的应答
 */
public class SiNetError {

    private NetErrorKind kind;

    private String reason;

    private Response response;

    public SiNetError(NetErrorKind kind, String reason, Response response) {
        this.kind = kind;
        this.reason = reason;
        this.response = response;
    }

    public NetErrorKind getKind() {
        return kind;
    }

    public String getReason() {
        return reason;
    }

    public Response getResponse() {
        return response;
    }
}
