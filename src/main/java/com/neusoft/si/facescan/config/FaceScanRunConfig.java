/*
 * Immutable set of face-scan login settings, all fixed by the constructor. getStorageFactory looks
 * up the factory by storageName on each call rather than storing it.
 */
package com.neusoft.si.facescan.config;

import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;

/**
 * 刷脸登录的配置：能否返回、状态存储名、参保地区、登录的scope和授权方式
 */
public class FaceScanRunConfig {

    /**
     * Boxed Boolean, so it can be null; unboxing the getter's result would then throw
     * NullPointerException.
     */
    private final Boolean isBackAvailable;

    private final String storageName;

    private final String region;

    private final String scopeAuth;

    private final String grantType;

    public FaceScanRunConfig(Boolean isBackAvailable, String storageName, String region, String scopeAuth, String grantType) {
        this.isBackAvailable = isBackAvailable;
        this.storageName = storageName;
        this.region = region;
        this.scopeAuth = scopeAuth;
        this.grantType = grantType;
    }

    public Boolean getIsBackAvailable() {
        return isBackAvailable;
    }

    public String getStorageName() {
        return storageName;
    }

    public StorageFactory getStorageFactory() {
        return StorageFactory.getFactory(storageName);
    }

    public String getRegion() {
        return region;
    }

    public String getScopeAuth() {
        return scopeAuth;
    }

    public String getGrantType() {
        return grantType;
    }
}
