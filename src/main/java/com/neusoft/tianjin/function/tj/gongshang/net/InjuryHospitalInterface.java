/*
 * Retrofit declaration of the asynchronous GET that returns the registration records for one
 * person.
 */
package com.neusoft.tianjin.function.tj.gongshang.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryRegisterListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * 描述：工伤管理服务机构登记
 */
public interface InjuryHospitalInterface {

	/**
	 * The cookie value travels as the Authorization header, and the list result is passed to the
	 * callback.
	 */
	@GET("/ehrss-si-person/api/rights/treatment/injury/register/{personId}")
	void getInfo(@Header("Authorization") String cookie,
				 @Path("personId") String personId,
				 HCallback<InjuryRegisterListDTO> callback);
}
