/*
 * Web view screen, a subclass of LocalBaseSiWebViewActivity, opened for a result with a body
 * string and a title. It supplies a time-stamped token under the key "token". After native methods
 * are registered, it pushes a fixed JSON string to the page and switches the back behavior to the
 * web value.
 */
package com.neusoft.tianjin.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.neusoft.si.j2jlib.webview.bean.TokenParam;

import java.util.Date;

public class TjFxhWebviewActivity extends LocalBaseSiWebViewActivity {

    private final String TAG = "TjSimpleWebviewActivity";

    @Override
    public TokenParam getSysInnerToken() {
        TokenParam token = new TokenParam();
        token.setTokenKey("token");
        String s = new Date().getTime() + "";
        token.setTokenValue("DefaultSiWebViewDummyToken" + s);
        return token;
    }


    /**
     * The context must be an Activity, because it is cast for startActivityForResult; unlike the
     * other launchers, no URL extra is set.
     */
    public static void startActivity4ResultWithActionBar(Context context, String body, String title, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, TjFxhWebviewActivity.class);
        intent.putExtra("INTENT_PARAM_BODY", body);
        intent.putExtra("INTENT_PARAM_TITLE", title);
        ((Activity) context).startActivityForResult(intent, requestCode); //intent跳转页面
    }

    //===================JS调用相关实现=================
    @Override
    public void registerNativeMethod4J2J() {
        super.registerNativeMethod4J2J();
        // 此处调用JS方法，将原生token传给web并保存
        String jsonToken = "{\"name\":\"testuser\"}";
        this.myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + jsonToken + "')");

        // Set after the script call, so this back-press mode applies once native registration has
        // finished.
        goBackDoFunction = GO_BACK_DO_FUNCTION_WEB;
    }
}
