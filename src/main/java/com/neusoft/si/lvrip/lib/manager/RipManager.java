/*
 * Starts the retirement-benefit flow: it publishes the config to RipConfigProxy, keeps the agent
 * in a static field, and opens RetiredLivenessActivity.
 */
package com.neusoft.si.lvrip.lib.manager;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.inspay.retiredliveness.activity.RetiredLivenessActivity;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.config.proxy.RipConfigProxy;

/**
 * 养老待遇认证流程的入口(刷脸登录之后)，与FaceScanManager相同：保存配置和agent，打开第一个页面
 */
public class RipManager {

    private static RipAgent staticAgent = null;

    private RipManager() {
    }

    public static void run(Context context, RipAgent agent, RipRunConfig config) {
        // Set before startActivity so the opened page can already read the config.
        RipConfigProxy.getInstance().setRunConfig(config);
        staticAgent = agent;
        Intent intent = new Intent(context, RetiredLivenessActivity.class);
        // Needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static RipAgent getAgent() {
        // Null until run has been called.
        return staticAgent;
    }
}
