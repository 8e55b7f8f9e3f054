/*
 * Picks the first X509TrustManager from an array, for example one returned by a
 * TrustManagerFactory. It returns null when no entry matches and throws when the array itself is
 * null.
 */
package com.neusoft.si.base.net.https;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS工具
 */
public class HttpsUtil {

    /**
     * @return 第一个X509信任管理器，没有时为null
     */
    public static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }
}
