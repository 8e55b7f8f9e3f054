/*
 * Declares a Retrofit GET call for a person's maternity payment records, filtered by date and
 * method.
 */
package com.neusoft.tianjin.function.tj.shengyu.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityPaymentListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PaymentTreatmentInterface {
    /**
     * Id replaces {personId} in the path, date and method become query parameters, and the result
     * arrives in the HCallback.
     */
    @GET("/ehrss-si-person/api/rights/treatment/maternity/payment/{personId}")
    void getInfo(@Header("Authorization") String authorization, @Path("personId") String Id, @Query("date") String date
    , @Query("method") String method,HCallback<MaternityPaymentListDTO> cb);
}
