/*
 * Retries a request once its access token has been refused, by trading the stored refresh token
 * for a new one through the passport service. refreshToken reads the saved AuthDTO from shared
 * preferences via readLoginAuthDTO and calls the refresh endpoint with it. On success it saves the
 * new token to LoginModel and CookieTokenHelper, then sends the original request again with a
 * fresh Cookie header. Otherwise it hands back a copy of the original response marked 403
 * "REFRESH_TOKEN_ERROR". Response bodies pass through unchanged because decryptBody does nothing.
 */
package com.neusoft.si.base.net.interceptor.impl;

import android.content.Context;

import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NRefreshTokenInterface;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.util.Crc32Util;
import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.cookie.PersistentCookieStore;
import com.neusoft.si.base.net.interceptor.BaseRetryInterceptor;
import com.neusoft.tianjin.account.data.AuthDTO;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import retrofit.RetrofitError;

public class PassportInterceptor extends BaseRetryInterceptor {

    /**
     * Logical preference name of the saved login AuthDTO; readLoginAuthDTO looks it up by its
     * CRC32 hash, not by this text.
     */
    public static final String PREF_LOGIN_AUTHDTO = "login_authdto";
    private static final String COOKIEHEADER = "Cookie";
    private Context context;

    public PassportInterceptor(Context mContext, PersistentCookieStore store) {
        super(store);
        context = mContext;
    }

    @Override
    public Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException {
        Response mResponse = null;

        NRefreshTokenInterface nRefreshTokenInterface;
        // A new refresh client is built on every call, pointed at the passport URL that HttpHelper
        // loads from the context.
        nRefreshTokenInterface = new NRestAdapter<NRefreshTokenInterface>(context, HttpHelper.loadNewPassportUrl(context),NRefreshTokenInterface.class).create();

        AuthDTO authDTO =null;
        AuthDTO loginAuthDTO = readLoginAuthDTO();
        // With no saved AuthDTO there is no refresh token to send, so authDTO stays null and the
        // 403 branch is taken.
        if(nRefreshTokenInterface != null && loginAuthDTO != null){
            try {
                // Uses the "refresh_token" grant with the refresh token saved at login.
                authDTO = nRefreshTokenInterface.refresh( "your-client-id","your-client-secret","","refresh_token", loginAuthDTO.getRefreshToken(),new EmptyData());
            } catch (RetrofitError e) {
                // A refused refresh ends in the REFRESH_TOKEN_ERROR branch below.
            }
        }
        if(authDTO!=null){
            // The new token is saved to every store the app reads, so later requests and cookies
            // use it too.
            LoginModel.Instance(context).saveLoginAuthDTO(authDTO);
            LoginModel.Instance(context).saveToken(authDTO);
            final CookieTokenHelper cookieTokenHelper = new CookieTokenHelper(context);
            cookieTokenHelper.saveToken(authDTO);
            // The old Cookie header is removed first, because addHeader appends and the stale
            // token would otherwise be sent as well. A caller's Authorization header gets the new
            // token too.
            Request.Builder builder = request.newBuilder().removeHeader(COOKIEHEADER).
                    //添加新的Cookie
                            addHeader(COOKIEHEADER, (cookieTokenHelper.getToken(request.uri())));
            if (request.header("Authorization") != null) {
                // header() replaces any existing value. For example, type "Bearer" and token "abc"
                // give "Bearer abc".
                builder.header("Authorization", authDTO.getType() + " " + authDTO.getToken());
            }
            Request newRequest = builder.build();
            mResponse = chain.proceed(newRequest);
        }else {
            // Built from the original response, so everything except the code and message stays as
            // received.
            mResponse =  response.newBuilder()
                    .code(403)
                    .message("REFRESH_TOKEN_ERROR")
                    .build();
        }
        return mResponse;
    }

    @Override
    public void decryptBody(Response response) {

    }

    /**
     * Returns null when the preference is absent or its JSON cannot be decoded. Errors are
     * printed, not thrown.
     */
    private AuthDTO readLoginAuthDTO() {

        AuthDTO authDTO = null;
        try {
            // The preference key is the CRC32 of PREF_LOGIN_AUTHDTO, so the value written at login
            // must use the same hashing.
            String hashkey = Crc32Util.Crc32(PREF_LOGIN_AUTHDTO);
            String value = AppGlobalHelper.getSharePrefStr(context, hashkey);
            if (value == null)
                return null;
            authDTO = JsonUtil.decode(value, AuthDTO.class);
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authDTO;
    }
}
