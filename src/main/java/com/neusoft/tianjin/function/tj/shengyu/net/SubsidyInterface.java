package com.neusoft.tianjin.function.tj.shengyu.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityBenefitsListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface SubsidyInterface {
    /**
     * Lists benefit records for one person; SubsidyDetailInterface takes an applyId for one
     * record's detail.
     */
    @GET("/ehrss-si-person/api/rights/treatment/maternity/benefits/{personId}")
    void getInfo(@Header("Authorization") String authorization, @Path("personId") String Id,HCallback<MaternityBenefitsListDTO> cb);
}
