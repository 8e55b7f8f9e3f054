/*
 * Declares two Retrofit GET calls, each keyed by personId in the path and bounded by two query
 * values; each sends the token as the Authorization header and reports through a callback. The
 * Java parameter names beginMonth and endMonth do not reach the server; the Query annotations fix
 * the keys as beginTime and endTime.
 */
package com.neusoft.tianjin.function.jfquery.inter;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.jfquery.item.JfHistoryItem;
import com.neusoft.tianjin.function.jfquery.item.YCXPaymentDTO;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 查询缴费详情接口
 */
public interface JfQueryInterface {

    /**
     * @param token            token令牌
     * @param userId           用户的ID
     * @param beginMonth       开始时间
     * @param endMonth         结束时间
     * @param jfQueryCallback
     */
    @GET("/ehrss-si-person/api/business/payment/history/{personId}")
    void send(@Header("Authorization") final String token,
              @Path("personId") String userId,
              @Query("beginTime") String beginMonth,
              @Query("endTime") String endMonth,
              HCallback<JfHistoryItem> jfQueryCallback);

    /**
     * Unlike send, this callback receives a bare list of YCXPaymentDTO rather than a wrapper
     * object.
     */
    @GET("/ehrss-si-person/api/rights/payment/annuity/{personId}")
    void sendTime(@Header("Authorization") final String token,
                  @Path("personId") String userId,
                  @Query("beginTime") String beginMonth,
                  @Query("endTime") String endMonth,
                  HCallback<List<YCXPaymentDTO>> ycxPaymentCallback
    );
}
