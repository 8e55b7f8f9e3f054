/*
 * Declares a Retrofit GET endpoint for a person's occupational pension account list; the result
 * arrives asynchronously in the HCallback.
 */
package com.neusoft.tianjin.function.tj.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.entity.OccupationalPensionAccountListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * 个人年金账户接口
 */
public interface PersonalAnnuityInterface {
    /**
     * personId fills the {personId} placeholder, and authorization is sent as the Authorization
     * header.
     */
    @GET("/ehrss-si-person/api/rights/occupationalPension/account/{personId}")
    public void getInfo(@Header("Authorization") String authorization,
                        @Path("personId") String personId,
                        HCallback<OccupationalPensionAccountListDTO> callback);
}
