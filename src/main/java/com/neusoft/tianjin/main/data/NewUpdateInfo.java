/*
 * Plain bean for the server's latest-version reply, not Serializable. It carries a version code,
 * force flag, download URL, package size and HTML notes, each with a getter and setter.
 */
package com.neusoft.tianjin.main.data;

/**
 * 版本检查(TJUpdateInterface.checkUpdate)的应答：服务器上最新版本的信息
 */
public class NewUpdateInfo {

    /** 最新版本号，大于本机版本号时提示更新 */
    private int vcode;

    /** 是否强制更新 */
    private boolean force;

    /** 更新包下载地址 */
    private String url;

    /** 更新包大小（字节） */
    private Long size;

    /** 更新说明（HTML） */
    private String comment;

    /**
     * A primitive int, so a reply without this field leaves it at 0.
     */
    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Size is a boxed Long and can be null, unlike vcode and force, which default to 0 and false;
     * unboxing it unchecked would throw.
     */
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
