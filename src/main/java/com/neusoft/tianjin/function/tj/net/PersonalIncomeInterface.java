/*
 * Declares a Retrofit GET endpoint for a person's occupational pension detail list; the result
 * arrives asynchronously in the HCallback.
 */
package com.neusoft.tianjin.function.tj.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.entity.OccupationalPensionDetailListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * 个人收益接口
 */
public interface PersonalIncomeInterface {
    /**
     * personId fills the {personId} placeholder, and authorization is sent as the Authorization
     * header.
     */
    @GET("/ehrss-si-person/api/rights/occupationalPension/detail/{personId}")
    public void getInfo(@Header("Authorization") String authorization,
                        @Path("personId") String personId,
                        HCallback<OccupationalPensionDetailListDTO> callback);
}
