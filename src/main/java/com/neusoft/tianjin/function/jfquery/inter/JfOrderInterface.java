/*
 * Declares a Retrofit POST that serializes a JfOrderDTO as the request body, sends the token in
 * the Authorization header and returns a JfOrderItem through the callback.
 */
package com.neusoft.tianjin.function.jfquery.inter;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.jfquery.item.JfOrderItem;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface JfOrderInterface {
    /**
     * 回传平台接口，获取orderNumber
     *
     * @param token
     * @param item
     */
    @POST("/ehrss-si-person/api/business/payment/pile/applyOrder")
    void send(@Header("Authorization") final String token,
              @Body JfOrderDTO item,
              HCallback<JfOrderItem> hCallback);
}
