/*
 * Declares a Retrofit POST call that submits an appointment order and gets back one OrderEntity,
 * not a paged list, through HCallback. It shares its path with the other interfaces in this
 * package and differs only in the bns header and body type.
 */
package com.neusoft.tianjin.function.syyb.hospital.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderRequestEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface OrderNetInterface {

    /**
     * 描述：提交预约订单
     *
     * @param bns 业务名
     * @param req 请求参数
     * @param callback 回调
     */
    @POST("/unifyinter.action")
    void submit(@Header("bns") String bns,
                @Body CommRequestParam<OrderRequestEntity> req,
                HCallback<OrderEntity> callback);


}
