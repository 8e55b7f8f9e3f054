/*
 * Immutable pair of storage name and region. getStorageFactory looks up the shared factory by name
 * on each call, so configs with the same name share one stored state.
 */
package com.neusoft.si.lvrip.lib.config;

import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;

/**
 * 养老待遇认证流程的配置：状态存储名和参保地区
 */
public class RipRunConfig {

    private final String storageName;

    private final String region;

    public RipRunConfig(String storageName, String region) {
        this.storageName = storageName;
        this.region = region;
    }

    public StorageFactory getStorageFactory() {
        return StorageFactory.getFactory(storageName);
    }

    public String getRegion() {
        return region;
    }
}
