package com.neusoft.tianjin.function.jfquery.inter;

import com.neusoft.base.net.HCallback;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * 医保缴费
 */
public interface JfSubmitInterface {
    /**
     * @param token            token令牌
     * @param item
     * @param hCallback
     */
    @POST("/ehrss-si-person/api/business/payment/pile/applyPay")
    void send(@Header("Authorization") final String token,
              @Body JfSubmitDTO item,
              HCallback<JfSubmitItem> hCallback);

    /**
     * @param token            token令牌
     * @param item
     * @param hCallback
     */
    @POST("/pile/payment/tradeApply")
    void sendTest(@Header("Authorization") final String token,
                  @Body JfSubmitDTO item,
                  HCallback<JfSubmitItem> hCallback);
}
