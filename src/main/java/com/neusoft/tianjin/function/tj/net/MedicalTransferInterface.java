/*
 * Declares a Retrofit GET endpoint for a person's medical transfer list; the result is delivered
 * asynchronously to the HCallback rather than returned.
 */
package com.neusoft.tianjin.function.tj.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.entity.MedicalTransferListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * 医疗转移接口
 */
public interface MedicalTransferInterface {
    /**
     * personId fills the {personId} path placeholder, and authorization is sent as the
     * Authorization header.
     */
    @GET("/ehrss-si-person/api/rights/transfer/medical/{personId}")
    public void getInfo(@Header("Authorization") String authorization,
                        @Path("personId") String personId,
                        HCallback<MedicalTransferListDTO> callback);
}
