package com.neusoft.si.function.update.net;

import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.si.function.update.data.UpdateInfo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 检查应用更新
 */
public interface UpdateInterface {

    /**
     * 按包名、系统("a")和本地版本号查询最新版本
     */
    @GET("/mobileupdate/apple/manager/udp/chk/{pkgid}.action")
    void checkUpdate(@Path("pkgid") String pkgid, @Query("os") String os, @Query("vcode") int vcode,
                     BaseCallback<UpdateInfo> callback);
}
