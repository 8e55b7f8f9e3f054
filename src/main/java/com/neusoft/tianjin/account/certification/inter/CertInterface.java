/*
 * Declares the two real-name verification POST calls, one online and one offline. Each sends the
 * caller's token as the Authorization header and a DTO as the request body, and returns nothing.
 * The parsed result arrives later through the HCallback argument.
 */
package com.neusoft.tianjin.account.certification.inter;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.account.certification.data.IdentityVerificationDTO;
import com.neusoft.tianjin.account.certification.data.IdentityVerificationResultDTO;
import com.neusoft.tianjin.account.certification.data.OfflineRealNameDTO;
import com.neusoft.tianjin.account.certification.data.OfflineRealNameResultDTO;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * 实名认证接口类
 */
public interface CertInterface {

    /**
     * A void return type with a trailing callback parameter makes Retrofit 1 run this request
     * asynchronously and report to the callback.
     */
    @POST("/uaa/bank/online/realname")
    void realname(@Header("Authorization") String token,
                  @Body IdentityVerificationDTO body,
                  HCallback<IdentityVerificationResultDTO> ctl);

    //离线实名认证
    @POST("/uaa/offline/realname")
    void realnameOffline(@Header("Authorization") String token,
                  @Body OfflineRealNameDTO body,
                  HCallback<OfflineRealNameResultDTO> ctl);
}
