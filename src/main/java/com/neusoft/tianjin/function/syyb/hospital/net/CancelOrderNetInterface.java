/*
 * Declares a Retrofit POST call that cancels an appointment order. The body wraps a
 * CancelOrderRequestEntity in CommRequestParam, and the reply comes back to HCallback as a plain
 * String rather than an entity.
 */
package com.neusoft.tianjin.function.syyb.hospital.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.hospital.data.CancelOrderRequestEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface CancelOrderNetInterface {

    /**
     * 描述：取消就诊预约订单
     * @param bns 业务名
     * @param req 请求参数
     * @param callback 回调
     */
    @POST("/unifyinter.action")
    void submit(@Header("bns") String bns,
                @Body CommRequestParam<CancelOrderRequestEntity> req,
                HCallback<String> callback);

}
