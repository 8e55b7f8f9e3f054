/*
 * Builds OkHttp client builders configured per base URL from JSON entries in an Android
 * string-array resource. init parses each entry into an HttpsConfigInfo. For an HTTPS entry it
 * also loads the named certificate asset into a fresh in-memory KeyStore, using the URL as the
 * alias, and the results go into a static map shared by the singleton. build(url) applies that
 * entry's timeouts and, for HTTPS, an optional extra hostname check and an SSL socket factory
 * whose trust comes from the stored KeyStore. init must run, directly or through
 * getInstance(context, resId), before build or isHttps.
 */
package com.neusoft.si.base.net.https;

import android.content.Context;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsConnect2Manager {
    /**
     * Keyed by each entry's url field; build and isHttps look entries up by exact string equality,
     * so callers must pass the same url text.
     */
    private static Map<String, HttpsConfigInfo> httpsConfigInfos;
    private static HttpsConnect2Manager instance;

    /**
     * Initialises only on the first call; later calls return the existing instance and ignore
     * context and resId.
     */
    public static HttpsConnect2Manager getInstance(Context context, int resId) {
        if (instance == null) {
            init(context, resId);
        }
        return instance;
    }

    /**
     * Throws when neither init nor the other getInstance has run yet.
     */
    public static HttpsConnect2Manager getInstance() throws Exception {
        if (instance == null) throw new Exception("没有初始化HttpsConnectManager");
        return instance;
    }

    public static void init(Context context, int resId) {
        // Calling init again replaces both the map and the instance, discarding earlier entries.
        httpsConfigInfos = new HashMap<>();
        String[] array = context.getResources().getStringArray(resId);
        for (String str : array) {
            try {
                HttpsConfigInfo info = JsonUtil.decode(str, HttpsConfigInfo.class);
                if (info.isHttps()) {
                    CertificateFactory certificateFactory = CertificateFactory.getInstance(info.getCertType());
                    KeyStore keyStore = KeyStore.getInstance(info.getKeystoreType());
                    // Loading with null creates an empty keystore, which then holds just this one
                    // certificate.
                    keyStore.load(null);
                    InputStream certificate = context.getAssets().open(info.getCertFile());
                    try {
                        keyStore.setCertificateEntry(info.getUrl(), certificateFactory.generateCertificate(certificate));
                    } finally {
                        certificate.close();
                    }
                    info.setKeyStore(keyStore);
                }
                httpsConfigInfos.put(info.getUrl(), info);
            } catch (Exception e) {
                LogUtil.e(HttpsConnect2Manager.class, e.getMessage());
            }
        }
        instance = new HttpsConnect2Manager();
    }

    public OkHttpClient.Builder build(String url) {
        // The url must have been loaded by init; otherwise info is null and the calls below throw
        // NullPointerException.
        HttpsConfigInfo info = httpsConfigInfos.get(url);
        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
        // One value in seconds sets the connect, write and read timeouts alike; for example 30
        // gives 30 s for each.
        okhttpClientBuilder.connectTimeout(info.getTimeOut(), TimeUnit.SECONDS);
        okhttpClientBuilder.writeTimeout(info.getTimeOut(), TimeUnit.SECONDS);
        okhttpClientBuilder.readTimeout(info.getTimeOut(), TimeUnit.SECONDS);
        okhttpClientBuilder.retryOnConnectionFailure(true);
        if (info.isHttps()) {
            // With hostname checking turned off in config, the standard check is still tried
            // first, and a host that fails it passes only if the server's leaf certificate is
            // stored in the keystore.
            if (!info.isVerifyHostName()) {
                final KeyStore keyStore = info.getKeyStore();
                okhttpClientBuilder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        if (HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                            return true;
                        }
                        try {
                            Certificate[] peerCertificates = session.getPeerCertificates();
                            // getCertificateAlias returns the alias of a matching entry or null,
                            // so a non-null result means the first peer certificate equals the
                            // stored one.
                            return keyStore != null && peerCertificates != null && peerCertificates.length > 0
                                    && keyStore.getCertificateAlias(peerCertificates[0]) != null;
                        } catch (SSLPeerUnverifiedException | KeyStoreException e) {
                            return false;
                        }
                    }
                });
            }
            SSLSocketFactory sslSocketFactory;
            if (!info.isVerifyCert()) {
                sslSocketFactory = initHttpsTrustAll(info);
            } else {
                sslSocketFactory = initHttpsTrustExist(info);
            }
            // If creating the factory failed, the helpers return null and the builder keeps
            // OkHttp's default socket factory.
            if (sslSocketFactory != null) {
                okhttpClientBuilder.sslSocketFactory(sslSocketFactory);
            }
        }
        return okhttpClientBuilder;
    }

    public boolean isHttps(String url) {
        HttpsConfigInfo info = httpsConfigInfos.get(url);
        // Also requires the url to be present in the map.
        return info.isHttps();
    }

    private SSLSocketFactory initHttpsTrustAll(HttpsConfigInfo info) {
        SSLSocketFactory result = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The trust managers are built from the keystore made in init, which holds only the
            // configured certificate.
            trustManagerFactory.init(info.getKeyStore());
            SSLContext sslContext = SSLContext.getInstance(info.getSslType());
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            result = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(HttpsConnect2Manager.class.getSimpleName(), e.getMessage());
        } catch (KeyManagementException e) {
            LogUtil.e(HttpsConnect2Manager.class.getSimpleName(), e.getMessage());
        } catch (KeyStoreException e) {
            LogUtil.e(HttpsConnect2Manager.class.getSimpleName(), e.getMessage());
        }
        return result;
    }

    private SSLSocketFactory initHttpsTrustExist(HttpsConfigInfo info) {
        SSLSocketFactory result = null;
        try {
            SSLContext sslContext = SSLContext.getInstance(info.getSslType());
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(info.getKeyStore());
            // The trust manager that HttpsUtil picks from the factory's list is wrapped in
            // AutoTrustManager, so every certificate check goes through that wrapper.
            sslContext.init(null, new TrustManager[]{new AutoTrustManager(HttpsUtil.chooseTrustManager(trustManagerFactory.getTrustManagers()))}, new SecureRandom());
            result = sslContext.getSocketFactory();
        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            LogUtil.e(HttpsConnect2Manager.class.getSimpleName(), e.getMessage());
        }
        return result;
    }
}
