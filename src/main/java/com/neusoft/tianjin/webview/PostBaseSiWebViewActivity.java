/*
 * WebView activity that loads a supplied HTML form page under the given URL. hasPageParams adds a
 * data check to the base checks, and loadPage renders the page.
 */
package com.neusoft.tianjin.webview;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;

/**
 * 以POST方式打开的H5页面：启动参数url，data（自动提交到url的表单页），title。
 * 表单页以url为基址载入，由页面自己提交。
 */
public class PostBaseSiWebViewActivity extends BaseSiWebViewActivity {
    public static final String INTENT_PARAM_DATA = "INTENT_PARAM_DATA";
    protected String data;

    @Override
    protected boolean hasPageParams() {
        // The extra is read before the base check runs, so data is set even when that check fails.
        data = getIntent().getStringExtra(INTENT_PARAM_DATA);
        return super.hasPageParams() && !StrUtil.isEmpty(data);
    }

    @Override
    protected void loadPage() {
        // Using URL as the base lets the form's relative action and resource paths resolve against
        // it.
        myWebView.loadDataWithBaseURL(URL, data, "text/html", "utf-8", null);
    }
}
