package com.neusoft.tianjin.function.jfquery.inter;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.jfquery.item.JfDelItem;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 请求方法接口
 */
public interface JfDelInterface {
    /**
     * @param token        token令牌
     * @param personId     用户ID
     * @param bab221       医疗账号
     * @param month        选择的日期
     * @param cancelReason 取消原因
     * @param hCallback
     */
    @GET("/ehrss-si-person/api/business/payment/cancel/{personId}")
    void send(@Header("Authorization") final String token,
              @Path("personId") String personId,
              @Query("bab221") String bab221,
              @Query("month") String month,
              @Query("cancelType") String cancelReason,
              HCallback<JfDelItem> hCallback);
}
