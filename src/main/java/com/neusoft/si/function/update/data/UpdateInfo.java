/*
 * Read-only holder of the newest version's details; BaseUpdateHelper compares vcode, branches on
 * force, downloads url and sizes the progress bar from size.
 */
package com.neusoft.si.function.update.data;

/**
 * 新版本信息
 */
public class UpdateInfo {
    private int vcode;    // 版本号
    private boolean force;    // 是否强制更新
    private String url;    // 安装包下载地址
    /**
     * Boxed so it can be null, in which case no progress maximum is set.
     */
    private Long size;    // 安装包大小（字节）
    private String comment;    // 更新说明（HTML）

    public int getVcode() {
        return vcode;
    }

    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public Long getSize() {
        return size;
    }

    public String getComment() {
        return comment;
    }
}
