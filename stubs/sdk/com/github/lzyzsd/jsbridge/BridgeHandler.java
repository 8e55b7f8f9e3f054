package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the JsBridge library's BridgeHandler (com.github.lzyzsd:jsbridge, not on Maven
 * Central): the native side of one handler name a page can call.
 */
public interface BridgeHandler {

    /** Handles the page's data; function answers the page. */
    void handler(String data, CallBackFunction function);
}
