/*
 * Token reply bean. JsonProperty maps the snake_case keys onto camel-case fields, and
 * PersonalInfoDataActivity builds its Authorization header as type, a space, then token.
 */
package com.neusoft.tianjin.account.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 登录/刷新令牌接口(/uaa/oauth/token)返回的令牌，附带登录用户的信息
 */
public class AuthDTO implements Serializable {

    @JsonProperty("access_token")
    private String token;

    @JsonProperty("token_type")
    private String type;

    /**
     * Null if the reply carries no refresh_token key.
     */
    @JsonProperty("refresh_token")
    private String refreshToken;

    /**
     * Filled from the nested user_info object of the same reply.
     */
    @JsonProperty("user_info")
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
