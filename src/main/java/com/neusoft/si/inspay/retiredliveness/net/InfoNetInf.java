/*
 * Retrofit 2 GET with the region as a path segment, returning a UserInfo.
 */
package com.neusoft.si.inspay.retiredliveness.net;

import com.neusoft.si.singleton.bean.UserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 登录人在本地区的参保信息(是否已退休)
 */
public interface InfoNetInf {

    @GET("/auth4old/person/{region}")
    Call<UserInfo> exist(@Path("region") String region);
}
