/*
 * Declares a Retrofit endpoint that sends a password-change body as an HTTP PUT, with the caller's
 * token in the Authorization header, and reports the outcome through an RCallback.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.tianjin.account.common.RCallback;
import com.neusoft.tianjin.account.data.PassWordChangeDTO;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.PUT;

/**
 * 密码修改网络提交接口
 */
public interface ChangePasswordNetInterface {

    @PUT("/uaa/password/person")
    void submit(@Header("Authorization") String token,
            @Body PassWordChangeDTO user,
            RCallback callback);

}
