/*
 * Reads and writes app-wide values in a single private SharedPreferences file, including the
 * first-launch flag.
 */
package com.neusoft.si.base.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用全局的SharedPreferences存取
 */
public class AppGlobalHelper {

    private static final String PREF_NAME = "app_global";

    private static final String KEY_FIRST_INSTALL = "first_install";

    private static SharedPreferences getPref(Context context) {
        // The application context is used, so any Context passed in reaches the same preferences
        // file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 取字符串，没有时返回null
     */
    public static String getSharePrefStr(Context context, String key) {
        return getPref(context).getString(key, null);
    }

    public static void setSharePref(Context context, String key, String value) {
        // commit() writes synchronously, so the value is stored before this method returns.
        getPref(context).edit().putString(key, value).commit();
    }

    /**
     * 是否首次安装后的第一次启动
     */
    public static boolean isFirstInstall(Context context) {
        // The default is true when the key is missing, so a fresh install reports a first launch
        // until setFirstInstall runs.
        return getPref(context).getBoolean(KEY_FIRST_INSTALL, true);
    }

    public static void setFirstInstall(Context context) {
        // After this is stored, isFirstInstall returns false until the app's data is cleared.
        getPref(context).edit().putBoolean(KEY_FIRST_INSTALL, false).commit();
    }
}
