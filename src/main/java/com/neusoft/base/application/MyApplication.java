/*
 * Keeps the running Application in a static field for code that has no Context of its own;
 * getInstance returns null until onCreate has run.
 */
package com.neusoft.base.application;

import android.app.Application;

/**
 * 应用入口，持有全局的Application实例
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
