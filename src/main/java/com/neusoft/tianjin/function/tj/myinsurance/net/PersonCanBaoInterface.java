/*
 * Declares the two authenticated GET calls that fetch a person's insurance records and insuring
 * employers. Both pass the raw Authorization header value and the person id in the path, and
 * deliver a list asynchronously through an HCallback.
 */
package com.neusoft.tianjin.function.tj.myinsurance.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myinsurance.data.CanBaoCompanyDTO;
import com.neusoft.tianjin.function.tj.myinsurance.data.CanBaoDTO;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface PersonCanBaoInterface {
	// 参保信息
	@GET("/ehrss-si-person/api/rights/insure/{personId}")
	void getCanBaoInfo(
	@Header("Authorization")String token,
	@Path("personId") String personId, 
	HCallback<List<CanBaoDTO>> callback);

	// 参保单位信息
	@GET("/ehrss-si-person/api/rights/insure/company/{personId}")
	void getCanBaoCompany(
	@Header("Authorization")String token,
	@Path("personId") String personId, 
	HCallback<List<CanBaoCompanyDTO>> callback);
}
