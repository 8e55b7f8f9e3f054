/*
 * Adapts the shared retry interceptor for this app. The constructors pass a URL and header pair,
 * or a cookie, optionally with an encryption flag, straight to BaseRetry2Interceptor. refreshToken
 * posts a ReTokenEvent on the default EventBus carrying the response, request, chain and the code
 * 498. It then returns the response given by RefTokenUtil's getRefToken2. The remaining hooks do
 * nothing, and injectHeaderValueMap adds no headers.
 */
package com.neusoft.si.global;

import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;
import com.neusoft.si.lib.lvrip.base.global.event.ReTokenEvent;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ISRetryInterceptor2 extends BaseRetry2Interceptor {
    public ISRetryInterceptor2(String url, String header, String header_value) {
        super(url, header, header_value);
    }

    public ISRetryInterceptor2(boolean is_enrypt, String url, String header, String header_value) {
        super(is_enrypt, url, header, header_value);
    }

    public ISRetryInterceptor2(HttpCookie httpCookie) {
        super(httpCookie);
    }

    public ISRetryInterceptor2(boolean is_enrypt, HttpCookie httpCookie) {
        super(is_enrypt, httpCookie);
    }

    @Override
    public void decryptBody(Response response) {

    }

    @Override
    public Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException {
        // The event is posted before the refreshed response is fetched, so subscribers see the
        // original failing response, request and chain.
        EventBus.getDefault().post(new ReTokenEvent(response, request, chain, 498));
        return RefTokenUtil.getInstance().getRefToken2();
    }

    @Override
    public void beforeRequstSend(Request request) {

    }

    @Override
    public void afterRsponseReceived(Response response) {

    }

    @Override
    public void onIOException(IOException e, Request request) {

    }

    @Override
    public Map<String, String> injectHeaderValueMap() {
        // Returns null rather than an empty map.
        return null;
    }
}
