/*
 * Declares a Retrofit GET of the dbDate endpoint that sends the token as the Authorization header
 * and delivers a DbTimeItem to the callback.
 */
package com.neusoft.tianjin.function.jfquery.inter;

import com.neusoft.base.net.HCallback;

import retrofit.http.GET;
import retrofit.http.Header;

public interface DBTimeInterface {
    //当前时间
    @GET("/ehrss-si-person/api/issue/dbDate")
    void send(@Header("Authorization") final String token,HCallback<DbTimeItem> dbTimeItemHCallback);

}
