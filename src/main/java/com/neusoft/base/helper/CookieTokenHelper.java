/*
 * Stores the login token in the persistent cookie store under the name "access" and, for each
 * request URI, joins the stored cookies into one Cookie header value.
 */
package com.neusoft.base.helper;

import android.content.Context;

import com.neusoft.si.base.net.cookie.PersistentCookieStore;
import com.neusoft.si.base.net.helper.HttpCookieHelper;
import com.neusoft.tianjin.account.data.AuthDTO;

import java.net.HttpCookie;
import java.net.URI;

/**
 * 把登录令牌存为cookie(access=令牌)，并拼成请求的Cookie头
 */
public class CookieTokenHelper implements ITokenHelper {

    /** 令牌cookie的名字 */
    public static final String TOKEN_COOKIE = "access";

    private PersistentCookieStore store;

    public CookieTokenHelper(Context context) {
        store = new PersistentCookieStore(context);
    }

    public void saveToken(AuthDTO authDTO) {
        // Added with a null URI; OkHttpCookieTokenHelper writes the token the same way.
        store.add(null, new HttpCookie(TOKEN_COOKIE, authDTO.getToken()));
    }

    @Override
    public String getToken(URI uri) {
        // Whatever the store returns for this URI is formatted into the header string by the
        // shared helper.
        return HttpCookieHelper.parseHttpCookies2HeadersStr(store.get(uri));
    }
}
