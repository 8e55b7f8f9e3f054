/*
 * Registry mapping each storage name to an AbsSingleton subclass; put is chainable, a repeated
 * name replaces the earlier class, and getValue returns null for unregistered names.
 */
package com.neusoft.si.lib.lvrip.base.config;

import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * 各存储名所存状态的类
 */
public class StorageRunConfig {

    private final Map<String, Class<? extends AbsSingleton>> classes = new HashMap<>();

    public StorageRunConfig put(String storageName, Class<? extends AbsSingleton> cls) {
        classes.put(storageName, cls);
        return this;
    }

    public Class<? extends AbsSingleton> getValue(String storageName) {
        return classes.get(storageName);
    }
}
