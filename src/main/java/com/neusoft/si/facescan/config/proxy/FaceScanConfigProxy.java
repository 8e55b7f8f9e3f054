/*
 * Eagerly created single instance holding one replaceable FaceScanRunConfig; getRunConfig returns
 * null until setRunConfig has been called.
 */
package com.neusoft.si.facescan.config.proxy;

import com.neusoft.si.facescan.config.FaceScanRunConfig;

/**
 * 当前刷脸登录配置的持有者(FaceScanManager.run时设置)
 */
public class FaceScanConfigProxy {

    private static final FaceScanConfigProxy INSTANCE = new FaceScanConfigProxy();

    private FaceScanRunConfig runConfig;

    public static FaceScanConfigProxy getInstance() {
        return INSTANCE;
    }

    public FaceScanRunConfig getRunConfig() {
        return runConfig;
    }

    public void setRunConfig(FaceScanRunConfig runConfig) {
        this.runConfig = runConfig;
    }
}
