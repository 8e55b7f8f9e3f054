/*
 * Process-wide holder of the flow's current page. It uses a WeakReference, so a finished Activity
 * can still be garbage-collected.
 */
package com.neusoft.si.lvrip.lib.manager.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记住认证流程当前显示的页面
 */
public class RipActivityManager {

    private static final RipActivityManager INSTANCE = new RipActivityManager();

    private WeakReference<Activity> currentActivity;

    public static RipActivityManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
