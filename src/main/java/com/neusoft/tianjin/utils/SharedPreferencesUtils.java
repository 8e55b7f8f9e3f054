/*
 * Saves and reads long and String values in one app-private preferences file, opened by its fixed
 * name from whatever Context each call passes in. The lazily created singleton holds no state, so
 * every setter and getter works on the same file and key namespace.
 */
package com.neusoft.tianjin.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {


    //实例对象
    private static SharedPreferencesUtils sharedPreferencesUtils;

    private SharedPreferencesUtils() {
    }
    //获得SharePreferences对象
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("com.neusoft.si.base.Time", Context.MODE_PRIVATE);
    }
    //获得实例对象
    public static SharedPreferencesUtils getInstance() {
        if (null == sharedPreferencesUtils) {
            sharedPreferencesUtils = new SharedPreferencesUtils();
        }
        return sharedPreferencesUtils;
    }
    //保存数据
    public void setValue(Context mContext, String key ,long value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right afterwards already sees the new value.
        SharedPreferences.Editor editor = getSharedPreferences(mContext).edit();
             editor.putLong(key,value);
        editor.apply();
    }
    public void setValue(Context mContext, String key , String value) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext).edit();
        editor.putString(key,value);
        editor.apply();
    }

    //获取数据
    public Long getLongValue(Context mContext, String key) {
        // A missing key gives 0, which is boxed into a Long, so this never returns null.
        return getSharedPreferences(mContext).getLong(key,0);
    }
    public String getStringValue(Context mContext, String key) {
        // A missing key gives an empty string rather than null.
        return getSharedPreferences(mContext).getString(key,"");
    }

}
