/*
 * Declares a Retrofit GET call that fetches the benefit detail for one application of a person,
 * chosen by applyId.
 */
package com.neusoft.tianjin.function.tj.shengyu.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityBenefitsDetailListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SubsidyDetailInterface {
    /**
     * applyId goes into the query string while Id fills {personId}; the authorization string is
     * sent as the Authorization header.
     */
    @GET("/ehrss-si-person/api/rights/treatment/maternity/benefits/detail/{personId}")
    void getInfo(@Header("Authorization") String authorization, @Path("personId") String Id,@Query("applyId") String applyId,HCallback<MaternityBenefitsDetailListDTO> cb);
}
