package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the JsBridge library's CallBackFunction: the answer to one message of a page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
