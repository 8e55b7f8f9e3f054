/*
 * Declares the asynchronous Retrofit 1 call that fetches pension treatment records over a time
 * range, delivered as PensionTreatmentListDTO through HCallback.
 */
package com.neusoft.tianjin.function.tj.myrights.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myrights.data.PensionTreatmentListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TreatmentPensionInterface {

    /**
     * The value passed as idcard fills personId. beginTime and endTime are passed through as query
     * strings without validation.
     */
    @GET("/ehrss-si-person/api/rights/treatment/pension/{personId}")
    void getInfo(@Header("Authorization") String token,
                 @Path("personId") String idcard,
                 @Query("beginTime") String beginTime,
                 @Query("endTime") String endTime,
                 HCallback<PensionTreatmentListDTO> callback);
}
