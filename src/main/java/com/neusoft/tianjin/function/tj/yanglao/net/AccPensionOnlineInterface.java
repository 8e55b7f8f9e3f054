/*
 * Declares a Retrofit GET that fetches a person's pension account records; the Authorization
 * header and personId path segment are required, and the result arrives asynchronously in the
 * HCallback.
 */
package com.neusoft.tianjin.function.tj.yanglao.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentAccountListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface AccPensionOnlineInterface {





	/**
	 * @param Authorization
	 * @param personId
	 * @param callback
	 */
	@GET("/ehrss-si-person/api/rights/treatment/pension/account/{personId}")
	void getInfo(@Header("Authorization") String Authorization,
						 @Path("personId") String personId,
						 HCallback<PensionTreatmentAccountListDTO> callback);

}
