/*
 * Declares the Retrofit call that fetches a person's medical expense spending. It is filtered by
 * the type and year query parameters, sends the Authorization header and puts the person id in the
 * path, and returns MedExpenditure through HCallback.
 */
package com.neusoft.tianjin.function.tj.yiliao.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditure;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 类描述：医疗费用支出 接口
 */

public interface MedicalExpenseInterface {

        @GET("/ehrss-si-person/api/rights/treatment/medical/expenses/{personId}")
        void getInfo(@Header("Authorization") String auth,
                     @Path("personId") String personId,
                     @Query("type") String type,
                     @Query("year") String year,
                     HCallback<MedExpenditure> cb);
}
