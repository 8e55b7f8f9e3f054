/*
 * Declares a Retrofit POST that submits a CorrectDTO to the person-profile path, with the token in
 * the Authorization header and the result handed to an HCallback.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.account.data.CorrectDTO;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface CorrectInfoNetInterface {

    @POST("/ehrss-si-person/api/business/person/profile")
    void submit(@Header("Authorization") String token,
            @Body CorrectDTO uploadData,
            HCallback callback);
}
