/*
 * Three Retrofit 2 calls that take the region as a path segment and all return a PensqfyInfoDTO.
 */
package com.neusoft.si.inspay.retiredliveness.net;

import com.neusoft.si.inspay.retiredliveness.data.PensqfyInfoDTO;
import com.neusoft.si.inspay.retiredliveness.data.PerauthAuthRequestEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 养老待遇资格认证：认证状态、待认证的信息、提交认证
 */
public interface LivenessRegisterInfoInterface {

    @GET("/auth4old/pensqfy/info/{region}")
    Call<PensqfyInfoDTO> getPensqfyInfo(@Path("region") String region);

    @GET("/auth4old/perauth/info/{region}")
    Call<PensqfyInfoDTO> getPerauthPerauthInfo(@Path("region") String region);

    /**
     * The entity becomes the JSON request body through the converter, so its byte-array images
     * travel as Base64 strings.
     */
    @POST("/auth4old/perauth/auth/{region}")
    Call<PensqfyInfoDTO> registerPerauthAuth(@Path("region") String region, @Body PerauthAuthRequestEntity entity);
}
