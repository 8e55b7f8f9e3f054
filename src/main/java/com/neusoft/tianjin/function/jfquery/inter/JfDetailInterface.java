/*
 * Declares one Retrofit GET that fetches the payment detail for one notification: personId fills
 * the path, paymentNotificationNum goes in the query, and the result arrives as a JfDetailItem.
 */
package com.neusoft.tianjin.function.jfquery.inter;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.jfquery.item.JfDetailItem;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 中心缴费详情
 */
public interface JfDetailInterface {
    @GET("/ehrss-si-person/api/business/payment/detail/{personId}")
    void send(@Header("Authorization") final String token,
              @Path("personId") String personId,
              @Query("paymentNotificationNum") String paymentNotificationNum,
              HCallback<JfDetailItem> hCallback
              );
}
