/*
 * Bridges OkHttp3's CookieJar to the app-wide persistent cookie store. Response cookies are added,
 * or removed when already expired; requests receive the stored cookies converted by
 * OkHttpCookieTokenHelper, which include the login token.
 */
package com.neusoft.base.net2;

import com.neusoft.base.application.MyApplication;
import com.neusoft.base.cookies.OkHttpCookieTokenHelper;
import com.neusoft.si.base.net.cookie.PersistentCookieStore;

import java.net.HttpCookie;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp3的cookie，保存在应用的cookie存储里（与登录令牌cookie同处）
 */
public class MyCookieJar implements CookieJar {

    /**
     * Created with the Application instance, so a jar must not be built before
     * MyApplication.onCreate has run.
     */
    private PersistentCookieStore store = new PersistentCookieStore(MyApplication.getInstance());

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
            // The store keeps names and values only; a cookie the server expires is taken out.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                store.remove(url.uri(), httpCookie);
            } else {
                store.add(url.uri(), httpCookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // A new helper and store are made for each request, and every stored cookie for the URL is
        // sent with the request host as its domain.
        return new OkHttpCookieTokenHelper(MyApplication.getInstance()).getToken(url);
    }
}
