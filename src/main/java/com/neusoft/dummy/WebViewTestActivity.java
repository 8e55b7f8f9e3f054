/*
 * Opens a full-screen WebView with JavaScript on, pointed at the test service's base URL joined to
 * a fixed dummy path.
 */
package com.neusoft.dummy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.neusoft.base.http.HttpHelper;

/**
 * J2J测试页：在网页里打开测试服务的首页
 */
public class WebViewTestActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links that are tapped load inside this WebView instead of
        // opening an external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The two parts are joined by plain concatenation, so any slash between them must already
        // be in one of the values.
        webView.loadUrl(HttpHelper.loadTestWorkUrl(this) + DummyUrls.url_web_view_root_dummy);
    }
}
