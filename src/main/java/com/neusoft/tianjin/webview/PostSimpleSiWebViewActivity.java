/*
 * Web view screen, a subclass of PostBaseSiWebViewActivity, opened with a URL, post data and title
 * in its Intent. On a cookie refresh request it syncs cookies using a token it builds locally and
 * then reports success. When native methods are registered, it also pushes a fixed JSON string
 * into the page.
 */
package com.neusoft.tianjin.webview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.neusoft.si.j2jlib.webview.bean.TokenParam;

import java.util.Date;

public class PostSimpleSiWebViewActivity extends PostBaseSiWebViewActivity {

    private final String TAG = "SimpleSiWebViewActivity";

    @Override
    public void requestRefreshCookie() {
        Log.e(TAG, "SimpleSiWebView requestRefreshCookie");

        // Passes the inherited URL and a freshly built token to the parent's syncCookie, then
        // reports success unconditionally.
        PostSimpleSiWebViewActivity.super.syncCookie(
                this,
                URL, getSysInnerToken());

        callRefreshCookieSuccessed();
    }

    @Override
    public TokenParam getSysInnerToken() {
        TokenParam token = new TokenParam();
        token.setTokenKey("token");
        // The value is a fixed prefix followed by the current time in milliseconds, e.g. 1500 ms
        // gives the prefix plus "1500", so each call yields a new value.
        String s = new Date().getTime() + "";
        token.setTokenValue("DefaultSiWebViewDummyToken" + s);
        return token;
    }

    public static void startActivityWithActionBar(Context context, String pUrl, String pData, String title) {
        // The three extras are stored under these exact key strings, so the receiving code must
        // read the same keys.
        Intent intent = new Intent();
        intent.setClass(context, PostSimpleSiWebViewActivity.class);
        intent.putExtra("INTENT_PARAM_URL", pUrl);
        intent.putExtra("INTENT_PARAM_DATA", pData);
        intent.putExtra("INTENT_PARAM_TITLE", title);
        context.startActivity(intent);
    }


//===================JS调用相关实现=================

    @Override
    public void registerNativeMethod4J2J() {
        super.registerNativeMethod4J2J();

        // 此处调用JS方法，将原生token传给web并保存
        String jsonToken = "{\"name\":\"testuser\"}";
        // The parent's registration runs before this script is loaded; the JSON is wrapped in
        // single quotes as the JavaScript argument.
        this.myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + jsonToken + "')");
    }
}
