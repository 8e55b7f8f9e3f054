/*
 * Retrofit 2 declarations of two token requests, both returning an AuthToken.
 */
package com.neusoft.si.facescan.net;

import com.neusoft.si.lib.lvrip.base.token.AuthToken;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录：测试账号用密码，其余用人脸
 */
public interface AuthLoginNetInf {

    /**
     * Each map entry becomes one form-encoded field of the POST body.
     */
    @FormUrlEncoded
    @POST("/uaa/face/test/token")
    Call<AuthToken> pAuth(@FieldMap Map<String, String> map);

    /**
     * Sends the prepared multipart body as is.
     */
    @POST("/uaa/face/token")
    Call<AuthToken> auth(@Body MultipartBody body);
}
