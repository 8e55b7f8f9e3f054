/*
 * Web view screen, built on the library's SimpleSiWebViewActivity and opened for a result with
 * only a URL and a title. A cookie refresh syncs cookies through the parent with a time-stamped
 * token and then reports success. Native registration pushes a fixed JSON string to the page and
 * sets the back behavior to the web value.
 */
package com.neusoft.tianjin.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.neusoft.si.j2jlib.webview.SimpleSiWebViewActivity;
import com.neusoft.si.j2jlib.webview.bean.TokenParam;

import java.util.Date;

public class TjSimpleWebviewActivity extends SimpleSiWebViewActivity {


    private final String TAG = "TjSimpleWebviewActivity";

    @Override
    public void requestRefreshCookie() {
        Log.e(TAG, "SimpleSiWebView requestRefreshCookie");

        // Hands the inherited URL and a token from getSysInnerToken to the parent, then calls
        // callRefreshCookieSuccessed without checking any outcome.
        TjSimpleWebviewActivity.super.syncCookie(
                this,
                URL, getSysInnerToken());

        callRefreshCookieSuccessed();
    }

    @Override
    public TokenParam getSysInnerToken() {
        TokenParam token = new TokenParam();
        token.setTokenKey("token");
        String s = new Date().getTime() + "";
        // For example, a time of 42 ms yields the prefix plus "42" under the key "token".
        token.setTokenValue("DefaultSiWebViewDummyToken" + s);
        return token;
    }


    /**
     * The cast means the context must be an Activity; no data or body extra is added.
     */
    public static void startActivity4ResultWithActionBar(Context context, String url, String title, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, TjSimpleWebviewActivity.class);
        intent.putExtra("INTENT_PARAM_URL", url);
        intent.putExtra("INTENT_PARAM_TITLE", title);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //===================JS调用相关实现=================
    @Override
    public void registerNativeMethod4J2J() {
        super.registerNativeMethod4J2J();
        // 此处调用JS方法，将原生token传给web并保存
        String jsonToken = "{\"name\":\"testuser\"}";
        // Runs after the parent has registered its native methods.
        this.myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + jsonToken + "')");

        goBackDoFunction = GO_BACK_DO_FUNCTION_WEB;
    }
}
