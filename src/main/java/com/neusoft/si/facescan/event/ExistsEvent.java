/*
 * Event holding one boolean, false until setPass is called.
 */
package com.neusoft.si.facescan.event;

/**
 * 是否已采集人脸的查询完成：pass为true时去登录，否则去注册
 */
public class ExistsEvent {

    private boolean pass;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
