/*
 * Installs a bridge web view client that forwards page start, finish, error and certificate-error
 * events to overridable methods. Every constructor installs it, so subclasses only override the
 * hooks; calling setWebViewClient again later would replace this client and stop the hooks.
 */
package com.neusoft.si.j2jlib.webview.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

/**
 * J2J桥的webview（X5内核）：H5通过注册的handler调用native，页面开始/结束加载、出错时回调下面的方法，子类覆盖。
 */
public class J2JBridgeWebView extends BridgeWebView {

    public J2JBridgeWebView(Context context) {
        super(context);
        initClient();
    }

    public J2JBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClient();
    }

    public J2JBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClient();
    }

    private void initClient() {
        // Extends the bridge library's client, whose own handling must keep running for H5 pages
        // to reach native handlers.
        setWebViewClient(new BridgeWebViewClient(this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Calling super first keeps the bridge client's behavior, then the hook runs.
                super.onPageStarted(view, url, favicon);
                pageStartedInvoke(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinishedInvoke(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageReceivedErrorInvoke(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super is not called here, so the hook alone decides whether the page loads.
                pageReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * 页面开始加载
     */
    public void pageStartedInvoke(WebView view, String url, Bitmap favicon) {
    }

    /**
     * 页面加载完成
     */
    public void pageFinishedInvoke(WebView view, String url) {
    }

    /**
     * 页面加载出错
     */
    public void pageReceivedErrorInvoke(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * 证书错误，默认不加载
     */
    public void pageReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts loading on any certificate error; an override that calls proceed would
        // load the page anyway.
        handler.cancel();
    }
}
