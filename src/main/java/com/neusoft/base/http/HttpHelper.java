/*
 * Resolves each service base URL by key: a value saved in the private preference file wins,
 * otherwise a string resource gives the default. Keys are public so other code can write overrides
 * into the same file. Only the update lookup writes back, fixing its value after the first call.
 */
package com.neusoft.base.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import cn.gov.hrss.tj.R;

/**
 * 各服务的地址。保存在设置(SharedPreferences "http_helper")里，没有设置时用res/values里的默认值
 */
public class HttpHelper {

    public static final String PREF_NAME = "http_helper";

    public static final String KEY_NEW_BASE = "new_base";
    public static final String KEY_NEW_PASSPORT = "new_passport";
    public static final String KEY_PASSPORT_HTTP = "passport_http";
    public static final String KEY_BASE_HTTP = "base_http";
    public static final String KEY_NEW_FREE = "new_free";
    public static final String KEY_UPDATE = "update";
    public static final String KEY_COMMON = "common";
    /**
     * These three keys look like host names but are only preference keys; all of them fall back to
     * the same resource url_lvrip.
     */
    public static final String KEY_LVRIP_API = "api.example";
    public static final String KEY_LVRIP_SERVICE = "service.example";
    public static final String KEY_LVRIP_DOWNLOAD = "download-host.example";
    public static final String KEY_TEST_WORK = "test_work";

    /**
     * 业务服务(/ehrss-si-person/api/**, /unifyinter.action ...)
     */
    public static String loadNewBaseUrl(Context context) {
        return load(context, KEY_NEW_BASE, R.string.url_new_base);
    }

    /**
     * 认证服务(/uaa/**, /passwd/**, /reg/** ...)
     */
    public static String loadNewPassportUrl(Context context) {
        return load(context, KEY_NEW_PASSPORT, R.string.url_new_passport);
    }

    /**
     * 实名认证服务(/uaa/bank/online/realname, /uaa/offline/realname)
     */
    public static String loadPassportHttpUrl(Context context) {
        return load(context, KEY_PASSPORT_HTTP, R.string.url_passport_http);
    }

    /**
     * 打印服务(Retrofit 2，调用方在后面加"/")
     */
    public static String loadBaseHttpUrl(Context context) {
        return load(context, KEY_BASE_HTTP, R.string.url_base_http);
    }

    /**
     * 不需登录的业务服务
     */
    public static String loadNewFreeUrl(Context context) {
        return load(context, KEY_NEW_FREE, R.string.url_new_free);
    }

    /**
     * 升级检查服务。取到的地址写回设置，以后的读取都用它
     */
    public static String updateLoadNewPassportUrl(Context context) {
        String url = load(context, KEY_UPDATE, R.string.url_update);
        // commit writes synchronously; once stored, the saved value wins over the resource default
        // on every later call.
        getPref(context).edit().putString(KEY_UPDATE, url).commit();
        return url;
    }

    /**
     * 通用服务(/passport/*.action, /yx/unifyinter.action)
     */
    public static String loadCommonUrl(Context context) {
        return load(context, KEY_COMMON, R.string.url_common);
    }

    /**
     * 通用服务的主机名
     */
    public static String loadCommonUrlHost(Context context) {
        // Returns null when the URL has no host part, for example when the scheme is missing.
        return Uri.parse(loadCommonUrl(context)).getHost();
    }

    /**
     * 刷脸登录、养老待遇认证和下载的服务(lvrip)，name为代码里的服务名(KEY_LVRIP_*)
     */
    public static String loadLvripUrl(Context context, String name) {
        return load(context, name, R.string.url_lvrip);
    }

    /**
     * 测试页面的测试服务(/JS2JAVA_Server/*)
     */
    public static String loadTestWorkUrl(Context context) {
        return load(context, KEY_TEST_WORK, R.string.url_test_work);
    }

    private static SharedPreferences getPref(Context context) {
        // The application context makes every caller reach the same preference file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String load(Context context, String key, int defaultRes) {
        // A null default marks a missing key; a stored empty string is returned as is and does not
        // fall back to the resource.
        String url = getPref(context).getString(key, null);
        return url != null ? url : context.getString(defaultRes);
    }
}
