/*
 * Declares the Retrofit call that fetches a person's medical visit records. It sends the
 * Authorization header and puts the person id into the URL path, and the result arrives
 * asynchronously through HCallback.
 */
package com.neusoft.tianjin.function.tj.yiliao.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedTreatmentDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * 类描述：就诊记录 接口
 */

public interface MedTreatmentInterface {

        @GET("/ehrss-si-person/api/rights/treatment/medical/register/{personId}")
        void getInfo(@Header("Authorization") String auth,
                     @Path("personId") String personId,
                     HCallback<MedTreatmentDTO> cb);
}
