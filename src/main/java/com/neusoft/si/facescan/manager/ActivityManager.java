/*
 * Process-wide singleton that remembers the current face-scan activity through a weak reference,
 * so holding it does not keep a finished activity alive.
 */
package com.neusoft.si.facescan.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记住刷脸流程当前显示的页面，重新开始流程时关闭它
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private WeakReference<Activity> currentActivity;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        // Null before any set call, or once the activity has been collected.
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
