/*
 * Immutable event carrying a status code and message, both fixed at construction.
 */
package com.neusoft.si.lib.lvrip.base.global.event;

/**
 * H5页面需要刷新token时发出的事件（EventBus）
 */
public class H5RefTokenEvent {
    private final int code;
    private final String msg;

    public H5RefTokenEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
