/*
 * Concrete ready-to-start page: startActivityWithActionBar passes the URL and title extras. It
 * overrides the token with a time-stamped dummy value, refreshes the cookie by re-syncing it and
 * notifying the page, and pushes a fixed JSON token once the base handlers are registered.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.neusoft.si.j2jlib.webview.bean.TokenParam;

import java.util.Date;

/**
 * si项目下webview的简单案例。使用默认的js方法注册。<br/>
 * 注意：这种方法耦合比较严重，如果需要特别用途请参照BaseSiWebViewActivity。
 */
public class SimpleSiWebViewActivity extends BaseSiWebViewActivity {

    private final String TAG = "SimpleSiWebViewActivity";

    public void requestRefreshCookie() {
        Log.e(TAG, "SimpleSiWebView requestRefreshCookie");
        // Writes a fresh cookie for the same URL, then tells the page through
        // J2J.onRefreshCookieSuccessed to repeat its requests.
        super.syncCookie(this, URL, getSysInnerToken());
        callRefreshCookieSuccessed();
    }

    @Override
    public TokenParam getSysInnerToken() {
        TokenParam tokenParam = new TokenParam();
        tokenParam.setTokenKey("token");
        // At time 1000 the value is "DefaultSiWebViewDummyToken1000". Because this overrides the
        // base method, the first cookie set in initWebView uses this prefix too.
        tokenParam.setTokenValue("DefaultSiWebViewDummyToken" + new Date().getTime());
        return tokenParam;
    }

    public static void startActivityWithActionBar(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, SimpleSiWebViewActivity.class);
        intent.putExtra(INTENT_PARAM_URL, url);
        intent.putExtra(INTENT_PARAM_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * simple版本拥有自己的处理方法
     * 1）设置token，在此局部设置
     */
    @Override
    public void registerNativeMethod4J2J() {
        // Runs from onCreate right after loadPage; the page receives a fixed JSON text as its
        // token, not the cookie token value.
        super.registerNativeMethod4J2J();
        String token = "{\"name\":\"demo_user\"}";
        myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + token + "')");
    }

}
