/*
 * Declares a Retrofit GET that fetches a person's details as PersonInfo, with the person id placed
 * in the URL path and the token sent as the Authorization header.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.account.data.PersonInfo;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * 根据用户token获取个人信息接口
 * 
 */
public interface PersonInfoInterface {

	/**
	 * @param Authorization (自增系号接口返回的token)
	 * @param personId  (根据自增系号接口返回的个人自增系号)
	 * @param callback
	 */
	@GET("/ehrss-si-person/api/rights/persons/{personId}")
	void getpersonInfo(@Header("Authorization") String Authorization,
					  @Path("personId") String personId, 
                      HCallback<PersonInfo> callback);

	/** 本地测试可用 */
	public static interface PersonInfoInterfaceTest {

		/**
		 * Reads the same kind of resource on a path without the leading service segment and sends
		 * no Authorization header, so only the id is needed.
		 */
		@GET("/api/rights/persons/{personId}")
		void getpersonInfoTest(@Path("personId") String personId,
				HCallback<PersonInfo> callback);
	}
}
