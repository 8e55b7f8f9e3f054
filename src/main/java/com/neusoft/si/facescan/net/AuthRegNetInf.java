/*
 * Retrofit 2 declaration of a multipart POST whose response is read as an AuthToken.
 */
package com.neusoft.si.facescan.net;

import com.neusoft.si.lib.lvrip.base.token.AuthToken;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 采集(注册)人脸并登录
 */
public interface AuthRegNetInf {

    @POST("/uaa/face/register")
    Call<AuthToken> regPost(@Body MultipartBody body);
}
