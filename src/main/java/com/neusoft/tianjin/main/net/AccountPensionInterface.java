/*
 * Declares two Retrofit GET endpoints keyed by a person id. One returns the personal pension
 * account and the other returns card information. Each sends an Authorization header and delivers
 * its result asynchronously to an HCallback.
 */
package com.neusoft.tianjin.main.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.main.data.CardInfoDTO;
import com.neusoft.tianjin.main.data.PensionAccountDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface AccountPensionInterface {
    /**
     * 个人养老账户
     */
    @GET("/ehrss-si-person/api/rights/account/pension/{personId}")
    void getInfo(@Header("Authorization") String authorization, @Path("personId") String personId, HCallback<PensionAccountDTO> callback);


    /**
     * Uses the same header and path rules as getInfo, but the result is parsed as CardInfoDTO.
     */
    @GET("/ehrss-si-person/api/business/sign/card/{personId}")
    void getCardInfo(@Header("Authorization") String authorization, @Path("personId") String personId, HCallback<CardInfoDTO> callback);
}
