/*
 * Declares a Retrofit POST call that queries orders and returns a paginated HPaginationEntity of
 * OrderListEntity through HCallback. It posts to the same path as the other interfaces in this
 * package, so only the bns header and the body type set this call apart.
 */
package com.neusoft.tianjin.function.syyb.hospital.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderListEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderListRequestEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface OrderListNetInterface {

    /**
     * 描述：查询订单
     * @param bns 业务名
     * @param req 请求参数
     * @param callback 回调
     */
    @POST("/unifyinter.action")
    void list(@Header("bns") String bns,
              @Body CommRequestParam<OrderListRequestEntity> req,
              HCallback<HPaginationEntity<OrderListEntity>> callback);

}
