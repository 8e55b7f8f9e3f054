/*
 * Read-only result holder with no setters or constructor arguments, so its fields keep their
 * defaults (null, false, false) unless filled by reflection.
 */
package com.neusoft.si.facescan.bean;

/**
 * 是否已采集人脸的查询结果
 */
public class ResultDTO {

    /** "PASS"：查到此人 */
    private String res;

    /** 已采集人脸 */
    private boolean exist;

    /** 测试账号(用密码登录) */
    private boolean test;

    public String getRes() {
        return res;
    }

    public boolean isExist() {
        return exist;
    }

    public boolean isTest() {
        return test;
    }
}
