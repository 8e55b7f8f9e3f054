/*
 * Turns the response of an expired request into a copy with status 858, so callers see a refresh
 * failure. The singleton subscribes to ReTokenEvent on the posting thread and parks the rewritten
 * response in a ThreadLocal. getRefToken2, called on that same thread, takes it out.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util;

import com.neusoft.si.lib.lvrip.base.global.event.ReTokenEvent;

import java.io.IOException;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * lvrip令牌的刷新。刷脸得到的令牌没有刷新令牌，过期后只能重新刷脸，所以刷新总是失败：
 * 过期请求的应答改为858(令牌刷新失败)，回调据此提示用户。
 */
public class RefTokenUtil {

    /** 令牌刷新失败 */
    public static final int CODE_REFRESH_FAILED = 858;

    private static RefTokenUtil instance;

    private final ThreadLocal<Response> refreshed = new ThreadLocal<>();

    private RefTokenUtil() {
        // Registration happens once, at the first getInstance, so events posted before that are
        // missed.
        EventBus.getDefault().register(this);
    }

    /**
     * 第一次取得时开始接收ReTokenEvent
     */
    public static synchronized RefTokenUtil getInstance() {
        if (instance == null) {
            instance = new RefTokenUtil();
        }
        return instance;
    }

    /**
     * 在发出事件的线程(拦截器所在的网络线程)上处理
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReTokenEvent(ReTokenEvent event) {
        refreshed.set(event.response.newBuilder().code(CODE_REFRESH_FAILED).message("refresh token failed").build());
    }

    /**
     * 本线程刚过期的请求刷新后的应答
     */
    public Response getRefToken2() throws IOException {
        Response response = refreshed.get();
        // Removing the value means a second call without a new event throws instead of returning
        // the old response.
        refreshed.remove();
        if (response == null) {
            throw new IOException("refresh token failed");
        }
        return response;
    }
}
