/*
 * Declares the update-check call: the package id fills the path, and the OS code and current
 * version code are sent as query parameters.
 */
package com.neusoft.tianjin.main.net;

import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.tianjin.main.data.NewUpdateInfo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TJUpdateInterface {

	/**
	 * The result arrives asynchronously in the BaseCallback and is parsed as NewUpdateInfo.
	 */
	@GET("/mobileupdate/apple/manager/udp/chk/{pkgid}.action")
	void checkUpdate(@Path("pkgid") String pkgid, @Query("os") String os, @Query("vcode") int vcode ,BaseCallback<NewUpdateInfo> netBaseCallback);


}
