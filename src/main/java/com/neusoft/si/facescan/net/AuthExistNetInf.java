/*
 * Retrofit 2 declaration of a GET that sends an ID number, scope and grant type as query
 * parameters and reads the response as a ResultDTO.
 */
package com.neusoft.si.facescan.net;

import com.neusoft.si.facescan.bean.ResultDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 查询此身份证号是否已采集人脸
 */
public interface AuthExistNetInf {

    @GET("/uaa/face/exist")
    Call<ResultDTO> exist(@Query("idNo") String idNo, @Query("scope") String scope, @Query("grant_type") String grantType);
}
