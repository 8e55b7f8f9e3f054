/*
 * Static helpers: one random id per install, kept in private SharedPreferences, and a millisecond
 * timestamp formatter.
 */
package com.neusoft.si.facescan.liveness.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备标识和时间的工具
 */
public class ConUtil {

    private static final String PREF_NAME = "module_fs_device";

    private static final String KEY_UUID = "uuid";

    /**
     * 本机的标识(联网授权用)：第一次取时生成，以后不变
     */
    public static String getUUIDString(Context context) {
        // The application context keeps the preferences lookup from depending on a short-lived
        // Activity.
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String uuid = pref.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the generated id is on disk before it is returned
            // and stays the same until the app data is cleared.
            pref.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    /**
     * 时刻的文字，用作一次检测的标记，如"20240101120000123"
     */
    public static String getFormatterTime(long time) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // result has 17 digits and uses the device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(time));
    }
}
