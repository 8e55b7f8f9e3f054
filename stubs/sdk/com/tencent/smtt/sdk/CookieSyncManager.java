/*
 * getInstance throws until createInstance has run; sync() flushes the platform cookie store.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for Tencent X5's CookieSyncManager: sync() writes the cookies out through the
 * platform's android.webkit.CookieManager.
 */
public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called first");
        }
        return instance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
