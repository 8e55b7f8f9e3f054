/*
 * Declares the asynchronous Retrofit 1 call that fetches medical expense records. The method
 * returns nothing, so its result is delivered through the trailing HCallback.
 */
package com.neusoft.tianjin.function.tj.myrights.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myrights.data.MedExpenditureListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 医疗费用接口类
 */
public interface MedicalExpenseInterface {
    /**
     * The value passed as idCard fills the personId path segment. personType, type and year go out
     * as query parameters, each as a String.
     */
    @GET("/ehrss-si-person/api/rights/treatment/medical/expenses/{personId}")
    void getInfo(@Header("Authorization") String token,
                 @Path("personId") String idCard,
                 @Query("personType") String personType,
                 @Query("type") String type,
                 @Query("year") String year,
                 HCallback<MedExpenditureListDTO> callback);

}
