/*
 * Implements java.net.CookieStore on one private SharedPreferences file, storing each cookie as a
 * name-to-value string. The URI is ignored throughout, and get returns every stored cookie for any
 * URI. Domain, path, expiry and other attributes are not kept, so a later cookie with the same
 * name replaces the earlier one.
 */
package com.neusoft.si.base.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保存在SharedPreferences里的cookie，按名字存放，应用的各个服务地址共用
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREF_NAME = "cookie_store";

    private SharedPreferences pref;

    public PersistentCookieStore(Context context) {
        // The application context is used, so the store does not keep an activity alive.
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // commit writes synchronously, so the cookie is on disk before add returns.
        pref.edit().putString(cookie.getName(), cookie.getValue()).commit();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return getCookies();
    }

    @Override
    public List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
            HttpCookie cookie = new HttpCookie(entry.getKey(), String.valueOf(entry.getValue()));
            // Every rebuilt cookie gets path / and version 0, whatever attributes it had when it
            // was added.
            cookie.setPath("/");
            cookie.setVersion(0);
            result.add(cookie);
        }
        return result;
    }

    @Override
    public List<URI> getURIs() {
        return new ArrayList<>();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The return value reports whether a cookie with that name existed; this is checked before
        // the removal.
        boolean had = pref.contains(cookie.getName());
        pref.edit().remove(cookie.getName()).commit();
        return had;
    }

    @Override
    public boolean removeAll() {
        boolean had = !pref.getAll().isEmpty();
        pref.edit().clear().commit();
        return had;
    }
}
