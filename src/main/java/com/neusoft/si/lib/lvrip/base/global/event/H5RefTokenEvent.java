package com.neusoft.si.lib.lvrip.base.global.event;

/**
 * 网页(H5)里令牌失效，需要刷新令牌
 */
public class H5RefTokenEvent {

    public final int code;

    public final String msg;

    public H5RefTokenEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
