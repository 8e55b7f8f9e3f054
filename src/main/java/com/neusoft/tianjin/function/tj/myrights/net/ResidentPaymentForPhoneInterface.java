/*
 * Declares the asynchronous Retrofit 1 call that fetches a resident's payment data for one year
 * and delivers it as ResidentPaymentForPhoneDTOS through HCallback.
 */
package com.neusoft.tianjin.function.tj.myrights.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myrights.query.ResidentPaymentForPhoneDTOS;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ResidentPaymentForPhoneInterface {

    /**
     * The year is sent as a query string, and the person identifier fills the personid path
     * segment.
     */
    @GET("/ehrss-si-person/api/rights/payment/phone/resident/{personid}")
    void getResidentPaymentForPhone(@Header("Authorization")String token, @Path("personid")String personid, @Query("year") String year, HCallback<ResidentPaymentForPhoneDTOS> callback);
}
