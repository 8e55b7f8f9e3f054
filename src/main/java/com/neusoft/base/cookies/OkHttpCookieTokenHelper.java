/*
 * Keeps the login token as a cookie in the shared persistent store and turns stored cookies into
 * OkHttp3 cookies for one request URL. Each instance opens its own store object on the given
 * context.
 */
package com.neusoft.base.cookies;

import android.content.Context;

import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.si.base.net.cookie.PersistentCookieStore;
import com.neusoft.tianjin.account.data.AuthDTO;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * OkHttp3使用的令牌cookie，与CookieTokenHelper存在同一处
 */
public class OkHttpCookieTokenHelper {

    private PersistentCookieStore store;

    public OkHttpCookieTokenHelper(Context context) {
        store = new PersistentCookieStore(context);
    }

    public void saveToken(AuthDTO authDTO) {
        // The cookie is added with a null URI, the same way CookieTokenHelper stores it.
        store.add(null, new HttpCookie(CookieTokenHelper.TOKEN_COOKIE, authDTO.getToken()));
    }

    /**
     * 发往url的cookie
     */
    public List<Cookie> getToken(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (HttpCookie httpCookie : store.get(url.uri())) {
            // Only name and value come from the store; the domain is set to the request host and
            // the path to "/", so each built cookie matches the URL it was loaded for.
            cookies.add(new Cookie.Builder().name(httpCookie.getName()).value(httpCookie.getValue())
                    .domain(url.host()).path("/").build());
        }
        return cookies;
    }

    public void clearToken(AuthDTO authDTO) {
        // With a null authDTO the cookie passed has an empty value; its name is always the token
        // cookie name.
        store.remove(null, new HttpCookie(CookieTokenHelper.TOKEN_COOKIE, authDTO != null ? authDTO.getToken() : ""));
    }
}
