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

    private PersistentCookieStore store = new PersistentCookieStore(MyApplication.getInstance());

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            store.add(url.uri(), new HttpCookie(cookie.name(), cookie.value()));
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return new OkHttpCookieTokenHelper(MyApplication.getInstance()).getToken(url);
    }
}
