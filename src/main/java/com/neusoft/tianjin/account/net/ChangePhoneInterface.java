/*
 * Declares three Retrofit calls around changing a mobile number, each reporting through an
 * RCallback. The number and the SMS code travel as headers or path segments, not inside the
 * request bodies.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.tianjin.account.common.RCallback;
import com.neusoft.tianjin.account.data.PersonUserMobileNumberDTO;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * 手机验证的接口
 */
public interface ChangePhoneInterface {
    @GET("/uaa/principal/captcha/mobilecode")
    void changePhoneCheck(@Header("Authorization") String access_token,
            @Header("mobilenumber") String mobilenumber,
            @Header("captcha") String captcha,
            RCallback callback);

    /**
     * Both path segments come from the arguments, so the request type and the number form the URL;
     * the EmptyData body is sent because a POST here takes a body.
     */
    @POST("/uaa/principal/captcha/{requestType}/{mobilenumber}")
    void changePhoneSms(@Header("Authorization") String access_token,
            @Path("requestType") String requestType,
            @Path("mobilenumber") String mobilenumber,
            @Body EmptyData data,
            RCallback callback);

    /**
     * This is the only call of the three that sends no Authorization header; the number and code
     * ride as headers beside the DTO body.
     */
    @PUT("/uaa/ws/user/person/mobilenumber")
    void changeSubmit(@Header("mobilenumber") String mobilenumber,
            @Header("captcha") String captcha,
            @Body PersonUserMobileNumberDTO data,
            RCallback callback);

}
