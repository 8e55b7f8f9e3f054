/*
 * Interface that a Retrofit 1 REST adapter turns into asynchronous POST calls. Both calls hit the
 * same path, and the caller supplies the bns header value and the request envelope.
 */
package com.neusoft.tianjin.function.syyb.card.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.syyb.card.data.CardInfoEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface CardInfoNetInterface {

    /**
     * The result arrives through the callback as a CardInfoEntity; the method itself returns
     * nothing.
     */
    @POST("/unifyinter.action")
    void getInfo(@Header("bns") String bns,
                 @Body CommRequestParam<EmptyData> body,
                 HCallback<CardInfoEntity> hCallback);


    /**
     * The result also arrives through the callback, typed as EmptyData.
     */
    @POST("/unifyinter.action")
    void submitLoss(@Header("bns") String bns,
                    @Body CommRequestParam<EmptyData> body,
                    HCallback<EmptyData> hCallback);

}
