/*
 * Declares the asynchronous Retrofit 1 call for employee payment records within a time range. The
 * list arrives through HCallback, not as a return value.
 */
package com.neusoft.tianjin.function.tj.myrights.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myrights.data.EmployeePaymentListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PaymentEmployeeInterface {
    /**
     * idCard fills the personId segment. beginTime, endTime, insureCode and paymentFlag are sent
     * as query strings exactly as passed, with no format check.
     */
    @GET("/ehrss-si-person/api/rights/payment/emp/{personId}")
    void getInfo(@Header("Authorization") String token,
                 @Path("personId") String idCard,
                 @Query("beginTime") String beginTime,
                 @Query("endTime") String endTime,
                 @Query("insureCode") String insureCode,
                 @Query("paymentFlag") String paymentFlag,
                 HCallback<EmployeePaymentListDTO> callback);
}
