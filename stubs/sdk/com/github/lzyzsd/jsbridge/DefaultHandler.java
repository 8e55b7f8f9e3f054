package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the JsBridge library's DefaultHandler: takes the page's messages whose handler name
 * nothing registered, and answers them with no data so the page's callback is not left waiting.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}
