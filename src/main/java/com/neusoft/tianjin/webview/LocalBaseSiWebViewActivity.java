/*
 * WebView activity that renders an HTML string from the Intent instead of loading a URL.
 * hasPageParams reads the body extra, and loadPage hands that string to the WebView.
 */
package com.neusoft.tianjin.webview;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;

/**
 * 显示给定内容的H5页面，没有url：启动参数body（页面内容），title。
 */
public class LocalBaseSiWebViewActivity extends BaseSiWebViewActivity {
    public static final String INTENT_PARAM_BODY = "INTENT_PARAM_BODY";
    protected String body;

    @Override
    protected boolean hasPageParams() {
        body = getIntent().getStringExtra(INTENT_PARAM_BODY);
        // Both body and title must be non-empty; title is a field of the base class.
        return !StrUtil.isEmpty(body) && !StrUtil.isEmpty(title);
    }

    @Override
    protected void loadPage() {
        // With a null base URL, relative links in body have no page address to resolve against.
        myWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }
}
