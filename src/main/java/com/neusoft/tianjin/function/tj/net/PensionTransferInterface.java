/*
 * Declares a Retrofit GET endpoint for a person's pension transfer list, delivered asynchronously
 * through an HCallback.
 */
package com.neusoft.tianjin.function.tj.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.entity.PensionTransferListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface PensionTransferInterface {
    /**
     * personId fills the {personId} placeholder, and authorization is sent as the Authorization
     * header.
     */
    @GET("/ehrss-si-person/api/rights/transfer/pension/{personId}")
    public void getInfo(@Header("Authorization") String authorization,
                        @Path("personId") String personId,
                        HCallback<PensionTransferListDTO> callback);
}
