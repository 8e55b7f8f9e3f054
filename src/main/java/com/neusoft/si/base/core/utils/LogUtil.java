/*
 * Writes Android debug, error and warning logs, using either a tag string or a class's simple name
 * as the tag.
 */
package com.neusoft.si.base.core.utils;

import android.util.Log;

/**
 * 日志工具，消息可以为null
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(Class<?> cls, String msg) {
        // An anonymous class has an empty simple name, so its logs get an empty tag.
        d(cls.getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Class<?> cls, String msg) {
        e(cls.getSimpleName(), msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(Class<?> cls, String msg) {
        w(cls.getSimpleName(), msg);
    }
}
