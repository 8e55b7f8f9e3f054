/*
 * Runs an action only when logged in: with a stored token run calls execute at once, otherwise it
 * parks the agent in a static slot and opens the login page.
 */
package com.neusoft.tianjin.account.manager;

import android.content.Context;

/**
 * 登录关卡：已登录时立即执行代理的操作，否则保存代理并打开登录页，由登录页在登录成功后执行
 */
public class LoginManager {

    /**
     * Single slot, so a second run before login replaces the first agent.
     */
    private static LoginAgent staticAgent = null;

    private LoginManager() {
    }

    public static void run(Context context, LoginAgent agent) {
        if (LoginModel.hasLogin()) {
            agent.execute();
            return;
        }
        // 登录页在onCreate里取代理，所以先保存
        staticAgent = agent;
        LoginModel.Instance(context).startLoginActivity();
    }

    public static LoginAgent getAgent() {
        return staticAgent;
    }

    /**
     * 丢弃保存的代理
     */
    public static void cancel() {
        staticAgent = null;
    }
}
