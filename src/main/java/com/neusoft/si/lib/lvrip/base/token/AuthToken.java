/*
 * Token bean with no setter; Jackson fills the field from the access_token key.
 */
package com.neusoft.si.lib.lvrip.base.token;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 刷脸登录/注册得到的令牌(OAuth2应答)
 */
public class AuthToken implements Serializable {

    @JsonProperty("access_token")
    private String token;

    public String getToken() {
        return token;
    }
}
