package com.neusoft.tianjin.function.tj.shengyu.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityClinicListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface OutpatientNetworkInterface {
    /**
     * Same endpoint as MaternityClinicInterface, called here with the date but without the type
     * query parameter.
     */
    @GET("/ehrss-si-person/api/rights/treatment/maternity/hospital/{personId}")
    void getInfo(@Header("Authorization") String authorization, @Path("personId") String Id, @Query("date") String date,HCallback<MaternityClinicListDTO> cb);
}
