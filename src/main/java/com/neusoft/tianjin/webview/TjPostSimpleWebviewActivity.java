/*
 * Web view screen, a subclass of PostSimpleSiWebViewActivity, opened for a result with a URL, post
 * data and title. Its cookie refresh and token building match the parent's, but under its own log
 * tag. Registering native methods runs the parent's version, which already loads the token script,
 * then loads it again and sets the back behavior to the web value.
 */
package com.neusoft.tianjin.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.neusoft.si.j2jlib.webview.bean.TokenParam;

import java.util.Date;

public class TjPostSimpleWebviewActivity extends PostSimpleSiWebViewActivity {

    private final String TAG = "TjPostSimpleWebview";

    @Override
    public void requestRefreshCookie() {
        Log.e(TAG, "SimpleSiWebView requestRefreshCookie");

        // super here resolves to the syncCookie that PostSimpleSiWebViewActivity inherits, and it
        // receives the inherited URL and a new token.
        TjPostSimpleWebviewActivity.super.syncCookie(
                this,
                URL, getSysInnerToken());

        callRefreshCookieSuccessed();
    }

    @Override
    public TokenParam getSysInnerToken() {
        TokenParam token = new TokenParam();
        token.setTokenKey("token");
        String s = new Date().getTime() + "";
        token.setTokenValue("DefaultSiWebViewDummyToken" + s);
        return token;
    }


    /**
     * The context must be an Activity because of the cast; the body is stored under the data key
     * that the parent's launcher also uses.
     */
    public static void startActivity4ResultWithActionBar(Context context, String url, String body, String title, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, TjPostSimpleWebviewActivity.class);
        intent.putExtra("INTENT_PARAM_URL", url);

        intent.putExtra("INTENT_PARAM_TITLE", title);
        intent.putExtra("INTENT_PARAM_DATA", body);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //===================JS调用相关实现=================
    @Override
    public void registerNativeMethod4J2J() {
        // The parent's override already loads the same saveNativeAccessToken script, so the page
        // receives that call before this one.
        super.registerNativeMethod4J2J();
        // 此处调用JS方法，将原生token传给web并保存
        String jsonToken = "{\"name\":\"testuser\"}";
        this.myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + jsonToken + "')");

        // Assigned last, after both script loads have been queued.
        goBackDoFunction = GO_BACK_DO_FUNCTION_WEB;
    }
}
