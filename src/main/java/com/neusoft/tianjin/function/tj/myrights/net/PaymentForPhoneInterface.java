/*
 * Declares the asynchronous Retrofit 1 call that fetches one year's payment entries, which are
 * delivered as a list through HCallback.
 */
package com.neusoft.tianjin.function.tj.myrights.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myrights.data.PaymentForPhoneDTO;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PaymentForPhoneInterface {
    @GET("/ehrss-si-person/api/rights/payment/phone/{personid}")
    void getPaymentForPhone(@Header("Authorization")String token,@Path("personid")String Personid, @Query("year")String year,HCallback<List<PaymentForPhoneDTO>> callback);
}
