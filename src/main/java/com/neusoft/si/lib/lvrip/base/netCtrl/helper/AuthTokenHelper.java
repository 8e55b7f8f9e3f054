/*
 * Turns a token into an HttpCookie for requests by delegating to HttpCookieHelper.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.helper;

import com.neusoft.si.base.net.helper.HttpCookieHelper;

import java.net.HttpCookie;

/**
 * 把令牌做成请求带的cookie
 */
public class AuthTokenHelper {

    /**
     * 名为name、值为value的cookie，domain为服务名或地址
     */
    public static HttpCookie loadHttpCookie(String name, String value, String domain) {
        // genCookie takes the domain first, hence the reordering of the arguments.
        return HttpCookieHelper.genCookie(domain, name, value);
    }
}
