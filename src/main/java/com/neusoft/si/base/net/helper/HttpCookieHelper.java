/*
 * Builds single cookies for a URL and joins a list of cookies into one Cookie header value.
 */
package com.neusoft.si.base.net.helper;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Cookie生成和拼接
 */
public class HttpCookieHelper {

    /**
     * 生成url所在主机的cookie，path为/
     */
    public static HttpCookie genCookie(String url, String name, String value) {
        HttpCookie cookie = new HttpCookie(name, value);
        // Only the host becomes the domain, so port and path are dropped; a string with no host
        // part keeps the whole string as the domain, and a malformed one makes URI.create throw
        // IllegalArgumentException.
        String host = URI.create(url).getHost();
        cookie.setDomain(host != null ? host : url);
        cookie.setPath("/");
        cookie.setVersion(0);
        return cookie;
    }

    /**
     * 拼成Cookie请求头的值"n1=v1; n2=v2"，没有可用的cookie时返回null
     */
    public static String parseHttpCookies2HeadersStr(List<HttpCookie> cookies) {
        if (cookies == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            // Null and expired cookies are skipped. Example: a=1, an expired b=2 and c=3 give
            // "a=1; c=3".
            if (cookie == null || cookie.hasExpired()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        // An empty list, or one where every cookie was skipped, returns null rather than an empty
        // string.
        return sb.length() > 0 ? sb.toString() : null;
    }
}
