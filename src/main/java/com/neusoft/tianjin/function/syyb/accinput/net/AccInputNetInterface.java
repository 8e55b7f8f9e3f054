/*
 * Declares a Retrofit endpoint that posts a common request wrapper with an account top-up request
 * body to the unified action path. It sends the transaction code in the "bns" header and delivers
 * a paginated list of entries to the callback.
 */
package com.neusoft.tianjin.function.syyb.accinput.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.syyb.accinput.data.AccInputEntity;
import com.neusoft.tianjin.function.syyb.accinput.data.AccInputRequestEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * 帐户充值
 *
 */
public interface AccInputNetInterface {
    @POST("/unifyinter.action")
    void list(@Header("bns") String transCode,@Body CommRequestParam<AccInputRequestEntity> requestParamObject, HCallback<HPaginationEntity<AccInputEntity>> callback);

}
