/*
 * Declares the asynchronous Retrofit 1 call for resident payment records over a time range, which
 * are delivered through HCallback.
 */
package com.neusoft.tianjin.function.tj.myrights.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myrights.data.ResidentPaymentListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PaymentResidentInterface {
    /**
     * Unlike the employee call, this takes no paymentFlag; only the range and insureCode go out as
     * queries.
     */
    @GET("/ehrss-si-person/api/rights/payment/resident/{personId}")
    void getInfo(@Header("Authorization") String token,
                 @Path("personId") String idCard,
                 @Query("beginTime") String beginTime,
                 @Query("endTime") String endTime,
                 @Query("insureCode") String insureCode,
                 HCallback<ResidentPaymentListDTO> callback);
}
