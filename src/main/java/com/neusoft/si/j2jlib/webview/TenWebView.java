/*
 * WebView built on the bridge base class, adding optional hooks that run after the base
 * page-started and page-finished handling. A 403 load error posts a token-refresh event on the
 * default EventBus, and every SSL error cancels the load.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.neusoft.si.j2jlib.webview.base.J2JBridgeWebView;
import com.neusoft.si.lib.lvrip.base.global.event.H5RefTokenEvent;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：基于J2JBridgeWebView的webview，提供页面开始/结束加载的回调。
 */
public class TenWebView extends J2JBridgeWebView {

    /**
     * Optional hooks; null means nothing extra runs.
     */
    private OnLoadFinishDoInterface onLoadFinishDoInterface;
    private OnLoadStartDoInterface onLoadStartDoInterface;


    public TenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context);
    }

    public TenWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProgress(context);
    }

    public TenWebView(Context context) {
        super(context);
        initProgress(context);
    }

    private void initProgress(Context context) {
        // 进度条由BaseSiWebViewActivity添加
    }

    @Override
    public void pageStartedInvoke(WebView view, String url, Bitmap favicon) {
        // Base handling runs first, then the hook if one is set.
        super.pageStartedInvoke(view, url, favicon);
        if (onLoadStartDoInterface != null) {
            onLoadStartDoInterface.invoke();
        }
    }

    @Override
    public void pageFinishedInvoke(WebView view, String url) {
        super.pageFinishedInvoke(view, url);
        if (onLoadFinishDoInterface != null) {
            onLoadFinishDoInterface.invoke();
        }
    }

    @Override
    public void pageReceivedErrorInvoke(WebView view, int errorCode, String description, String failingUrl) {
        super.pageReceivedErrorInvoke(view, errorCode, description, failingUrl);
        // Only error code 403 posts the H5RefTokenEvent, for whichever EventBus subscriber
        // refreshes the token; other errors get only the base handling.
        if(errorCode==403){
            //403时通知刷新token
            EventBus.getDefault().post(new H5RefTokenEvent(81, ""));
        }
    }

    @Override
    public void pageReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load for any SSL error, so such pages do not display.
        handler.cancel();
    }

    public OnLoadFinishDoInterface getOnLoadFinishDoInterface() {
        return onLoadFinishDoInterface;
    }

    public void setOnLoadFinishDoInterface(OnLoadFinishDoInterface onLoadFinishDoInterface) {
        this.onLoadFinishDoInterface = onLoadFinishDoInterface;
    }

    public OnLoadStartDoInterface getOnLoadStartDoInterface() {
        return onLoadStartDoInterface;
    }

    public void setOnLoadStartDoInterface(OnLoadStartDoInterface onLoadStartDoInterface) {
        this.onLoadStartDoInterface = onLoadStartDoInterface;
    }
}
