/*
 * Declares a Retrofit GET endpoint for a person's transfer schedule records, filtered by time
 * range and insurance through query parameters, with the result delivered asynchronously to an
 * HCallback.
 */
package com.neusoft.tianjin.function.tj.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.entity.ContactNoteDTOList;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 转移接口
 */
public interface ZhuanYiTransferInterface {
    /**
     * startTime, endTime and insurance are sent as query parameters of the same names; personId
     * fills the path placeholder.
     */
    @GET("/ehrss-si-person/api/rights/transfer/schedule/{personId}")
    public void getInfo(@Header("Authorization") String authorization,
                        @Path("personId") String personId,
                        @Query("startTime") String startTime,
                        @Query("endTime") String endTime,
                        @Query("insurance") String insurance,
                        HCallback<ContactNoteDTOList> callback);
}
