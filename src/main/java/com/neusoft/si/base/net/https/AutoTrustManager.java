/*
 * Wraps another X509TrustManager and forwards every check and the accepted-issuer list to it
 * unchanged, so trust decisions are exactly the delegate's.
 */
package com.neusoft.si.base.net.https;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 用给定的信任管理器验证证书
 */
public class AutoTrustManager implements X509TrustManager {

    /**
     * Every method dereferences the delegate, so a null one, such as chooseTrustManager returns
     * when nothing matches, fails on first use.
     */
    private X509TrustManager delegate;

    public AutoTrustManager(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
