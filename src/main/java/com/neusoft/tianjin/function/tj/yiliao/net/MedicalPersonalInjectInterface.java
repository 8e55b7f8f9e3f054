/*
 * Declares the Retrofit call that fetches a person's injection-drug cash records between beginTime
 * and endTime, returned asynchronously through HCallback as a list of InjectionMoneyDTO.
 */
package com.neusoft.tianjin.function.tj.yiliao.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.yiliao.entity.InjectionMoneyDTO;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 类描述：注射药人员现金记录 接口
 */

public interface MedicalPersonalInjectInterface {

    @GET("/ehrss-si-person/api/rights/payment/injection/{personid}")
    void getInjectMoney(@Header("Authorization") String auth,
                        @Path("personid") String personId,
                        @Query("beginTime") String beginTime,
                        @Query("endTime") String endTime,
                        HCallback<List<InjectionMoneyDTO>> cb);
}
