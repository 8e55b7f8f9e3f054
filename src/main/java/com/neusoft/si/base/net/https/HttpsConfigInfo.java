/*
 * Holds one server's connection settings as a Jackson bean, with a getter and a setter for each
 * JSON field.
 */
package com.neusoft.si.base.net.https;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.KeyStore;

/**
 * 一个服务地址的连接设置，由字符串数组资源里的JSON解码
 */
public class HttpsConfigInfo {

    /**
     * Fields missing from the JSON keep Java defaults: false for the three flags, 0 for timeOut
     * and null for the strings.
     */
    private String url;
    private boolean https;
    private String certType;
    private String keystoreType;
    private String certFile;
    private String sslType;
    private int timeOut;
    private boolean verifyCert;
    private boolean verifyHostName;
    /**
     * The JsonIgnore marks on this field and on both of its accessors keep the KeyStore out of
     * JSON in both directions. It must be set in code after decoding and stays null until then.
     */
    @JsonIgnore
    private KeyStore keyStore;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getKeystoreType() {
        return keystoreType;
    }

    public void setKeystoreType(String keystoreType) {
        this.keystoreType = keystoreType;
    }

    public String getCertFile() {
        return certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    public String getSslType() {
        return sslType;
    }

    public void setSslType(String sslType) {
        this.sslType = sslType;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isVerifyCert() {
        return verifyCert;
    }

    public void setVerifyCert(boolean verifyCert) {
        this.verifyCert = verifyCert;
    }

    public boolean isVerifyHostName() {
        return verifyHostName;
    }

    public void setVerifyHostName(boolean verifyHostName) {
        this.verifyHostName = verifyHostName;
    }

    @JsonIgnore
    public KeyStore getKeyStore() {
        return keyStore;
    }

    @JsonIgnore
    public void setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
    }
}
