/*
 * Retrofit declaration of the asynchronous GET that returns the auxiliary appliance records for
 * one person.
 */
package com.neusoft.tianjin.function.tj.gongshang.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.gongshang.entity.AuxiliaryApplianceListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * 描述：辅助器具查询
 */
public interface AuxiliaryApplianceInterface {

	/**
	 * The cookie argument is sent as the Authorization header and personId fills the path segment;
	 * the call returns at once and the result arrives through the callback.
	 */
	@GET("/ehrss-si-person/api/rights/treatment/injury/auxiliary/{personId}")
	void getInfo(@Header("Authorization") String cookie,
				 @Path("personId") String personId,
				 HCallback<AuxiliaryApplianceListDTO> callback);
}
