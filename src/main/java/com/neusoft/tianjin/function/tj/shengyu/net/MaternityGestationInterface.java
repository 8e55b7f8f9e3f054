/*
 * Declares one Retrofit GET call that fetches a person's maternity gestation records, putting Id
 * into the {personId} path slot.
 */
package com.neusoft.tianjin.function.tj.shengyu.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityGestationListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface MaternityGestationInterface {
    /**
     * The void return with a trailing HCallback makes the call asynchronous; the parsed
     * MaternityGestationListDTO reaches the callback.
     */
    @GET("/ehrss-si-person/api/rights/treatment/maternity/gestation/{personId}")
    void getInfo(@Header("Authorization") String authorization, @Path("personId") String Id,HCallback<MaternityGestationListDTO> cb);
}
