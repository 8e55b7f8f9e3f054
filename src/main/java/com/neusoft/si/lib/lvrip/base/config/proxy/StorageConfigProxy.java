/*
 * Eagerly created singleton owning one StorageRunConfig, so every caller registers and looks up
 * storage classes in the same map.
 */
package com.neusoft.si.lib.lvrip.base.config.proxy;

import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;

/**
 * 存储配置的持有者
 */
public class StorageConfigProxy {

    private static final StorageConfigProxy INSTANCE = new StorageConfigProxy();

    private final StorageRunConfig runConfig = new StorageRunConfig();

    public static StorageConfigProxy getInstance() {
        return INSTANCE;
    }

    public StorageRunConfig getRunConfig() {
        return runConfig;
    }
}
