/*
 * Retrofit 1 interface for the token refresh call. It returns AuthDTO directly rather than taking
 * a Callback, so it blocks the calling thread.
 */
package com.neusoft.base.net;

import com.neusoft.tianjin.account.data.AuthDTO;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 用刷新令牌换新的访问令牌（同步调用）
 */
public interface NRefreshTokenInterface {

    /**
     * Every value travels in the query string; the body is only an empty object.
     */
    @POST("/uaa/oauth/token")
    AuthDTO refresh(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                    @Query("scope") String scope, @Query("grant_type") String grantType,
                    @Query("refresh_token") String refreshToken, @Body EmptyData body);
}
