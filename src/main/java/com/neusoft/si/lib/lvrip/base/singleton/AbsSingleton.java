/*
 * Mutable bean for one face-scan flow: identity, region, token, face images keyed by string,
 * face-capture status and error texts. The class-level JsonAutoDetect lets Jackson read and write
 * every field directly, so fields without a getter, such as login, still take part when Jackson
 * serializes it. Setters store the given reference as is, so a map passed to setFaceImgMap stays
 * shared with the caller.
 */
package com.neusoft.si.lib.lvrip.base.singleton;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.neusoft.si.lib.lvrip.base.token.AuthToken;

import java.util.Map;

/**
 * 一次刷脸流程的状态(身份证号、令牌、人脸图像、是否已采集人脸等)，由StorageFactory保存
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class AbsSingleton {

    private String idCard;

    private String name;

    private String region;

    private AuthToken authToken;

    /**
     * Face images as raw bytes per key; null until setFaceImgMap is called.
     */
    private Map<String, byte[]> faceImgMap;

    /** 是否已采集人脸："OK"已采集，"TEST"测试账号，"FAILED"未采集或查询失败，null尚未查询 */
    private String faceFetch;

    private String faceFetchErrorMsg;

    private String liveLoginErrorMsg;

    /** -1正常，否则为网络错误提示的字符串资源id */
    private int networkState = -1;

    /**
     * Has a setter but no getter; field visibility ANY is what lets Jackson carry it.
     */
    private boolean login;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public AuthToken getAuthToken() {
        return authToken;
    }

    public void setAuthToken(AuthToken authToken) {
        this.authToken = authToken;
    }

    public Map<String, byte[]> getFaceImgMap() {
        return faceImgMap;
    }

    public void setFaceImgMap(Map<String, byte[]> faceImgMap) {
        this.faceImgMap = faceImgMap;
    }

    public String getFaceFetch() {
        return faceFetch;
    }

    public void setFaceFetch(String faceFetch) {
        this.faceFetch = faceFetch;
    }

    public String getFaceFetchErrorMsg() {
        return faceFetchErrorMsg;
    }

    public void setFaceFetchErrorMsg(String faceFetchErrorMsg) {
        this.faceFetchErrorMsg = faceFetchErrorMsg;
    }

    public String getLiveLoginErrorMsg() {
        return liveLoginErrorMsg;
    }

    public void setLiveLoginErrorMsg(String liveLoginErrorMsg) {
        this.liveLoginErrorMsg = liveLoginErrorMsg;
    }

    public int getNetworkState() {
        return networkState;
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
