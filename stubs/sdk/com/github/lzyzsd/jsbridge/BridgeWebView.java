package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JsBridge library's BridgeWebView, here on the X5 web view: a page calls native
 * handlers registered by name, and gets their answers back.
 * <br/>
 * After each page loads, BridgeWebViewClient puts window.WebViewJavascriptBridge into it. The page
 * calls WebViewJavascriptBridge.callHandler(name, data, callback), which hands the message
 * {handlerName, data, callbackId} to {@link Channel#send}; the handler registered under that name
 * (else the default handler) gets the data, and what it passes to its CallBackFunction goes back to
 * the page's callback as {responseId, responseData}.
 */
public class BridgeWebView extends WebView {

    /** The name under which the page finds the native channel. */
    public static final String CHANNEL = "WebViewJavascriptBridgeNative";

    private static final String TAG = "BridgeWebView";

    /** The page side of the bridge, put into every page once it has loaded. */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},uid=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){"
            + "var message={handlerName:name,data:(typeof data==='string'||data==null)?data:JSON.stringify(data)};"
            + "if(callback){message.callbackId='cb_'+(++uid)+'_'+new Date().getTime();callbacks[message.callbackId]=callback;}"
            + CHANNEL + ".send(JSON.stringify(message));},"
            + "_handleMessageFromNative:function(json){"
            + "var message=JSON.parse(json),callback=callbacks[message.responseId];"
            + "if(callback){delete callbacks[message.responseId];callback(message.responseData);}}};"
            + "var event=document.createEvent('Events');event.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(event);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Channel(), CHANNEL);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Hands one message of the page to its handler, on the main thread. */
    void dispatch(String messageJson) {
        final String callbackId;
        BridgeHandler handler;
        String data;
        try {
            JSONObject message = new JSONObject(messageJson);
            callbackId = message.optString("callbackId", "");
            data = message.isNull("data") ? null : message.optString("data");
            handler = handlers.get(message.optString("handlerName"));
        } catch (JSONException e) {
            Log.e(TAG, "bad message from the page: " + messageJson);
            return;
        }
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                if (callbackId.isEmpty()) {
                    return;
                }
                try {
                    JSONObject response = new JSONObject();
                    response.put("responseId", callbackId);
                    response.put("responseData", responseData == null ? JSONObject.NULL : responseData);
                    loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('"
                            + escape(response.toString()) + "')");
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /** A string placed inside single quotes of a script. */
    static String escape(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /** What the page calls: its messages arrive on the engine's thread and are handled on the main one. */
    public class Channel {

        @JavascriptInterface
        public void send(final String messageJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(messageJson);
                }
            });
        }
    }

    /** Puts the page side of the bridge into every page that has loaded. */
    public static class BridgeWebViewClient extends WebViewClient {

        private final BridgeWebView webView;

        public BridgeWebViewClient(BridgeWebView webView) {
            this.webView = webView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.loadUrl("javascript:" + BRIDGE_JS);
        }
    }
}
