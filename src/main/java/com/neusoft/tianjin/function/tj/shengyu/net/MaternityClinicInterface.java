package com.neusoft.tianjin.function.tj.shengyu.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityClinicListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MaternityClinicInterface {
    /**
     * Same path as OutpatientNetworkInterface, but this variant also sends the type query filter.
     */
    @GET("/ehrss-si-person/api/rights/treatment/maternity/hospital/{personId}")
    void getInfo(@Header("Authorization") String authorization, @Path("personId") String Id, @Query("date") String date, @Query("type") String type,HCallback<MaternityClinicListDTO> cb);
}
