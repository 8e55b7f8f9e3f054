/*
 * OkHttp3 interceptor that, after a 403 for a logged-in user, refreshes the token synchronously
 * through LoginModel and resends the request once. A failed refresh returns the original response
 * relabeled with code 800 and a re-login message.
 */
package com.neusoft.base.net2;

import android.content.Context;

import com.neusoft.tianjin.account.data.AuthDTO;
import com.neusoft.tianjin.account.manager.LoginModel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 令牌过期(403)时刷新令牌，用新令牌重发请求；刷新失败时应答码改为800（登录过期）
 */
public class RetryInterceptor2 implements Interceptor {

    /** 刷新令牌失败，需要重新登录 */
    public static final int CODE_LOGIN_EXPIRED = 800;

    private Context context;

    public RetryInterceptor2(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Other codes, and any 403 when nobody is logged in, pass through untouched.
        if (response.code() != 403 || !LoginModel.hasLogin()) {
            return response;
        }
        // The refresh runs on the OkHttp thread executing the call, so the retry waits for it.
        AuthDTO authDTO = LoginModel.Instance(context).refreshToken();
        if (authDTO == null) {
            // 800 is outside 2xx, so NCallback2 sees a failure and reports it with status 800.
            return response.newBuilder().code(CODE_LOGIN_EXPIRED).message("用户信息过期，请重新登录").build();
        }
        // The first response must be closed before proceed is called again on the same chain.
        response.close();
        Request.Builder builder = request.newBuilder();
        // Only a request that already sent Authorization gets the new token; other requests are
        // resent with their original headers.
        if (request.header("Authorization") != null) {
            builder.header("Authorization", authDTO.getType() + " " + authDTO.getToken());
        }
        // There is a single retry; a second 403 is returned as is.
        return chain.proceed(builder.build());
    }
}
