/*
 * Eagerly created process-wide holder for one RipRunConfig. getRunConfig returns null until
 * setRunConfig is called, and each set replaces the previous config.
 */
package com.neusoft.si.lvrip.lib.config.proxy;

import com.neusoft.si.lvrip.lib.config.RipRunConfig;

/**
 * 当前认证流程配置的持有者(RipManager.run时设置)
 */
public class RipConfigProxy {

    private static final RipConfigProxy INSTANCE = new RipConfigProxy();

    private RipRunConfig runConfig;

    public static RipConfigProxy getInstance() {
        return INSTANCE;
    }

    public RipRunConfig getRunConfig() {
        return runConfig;
    }

    public void setRunConfig(RipRunConfig runConfig) {
        this.runConfig = runConfig;
    }
}
