/*
 * Retrofit declaration of the asynchronous GET that returns disability treatment records for one
 * person, filtered by an issue period.
 */
package com.neusoft.tianjin.function.tj.gongshang.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.gongshang.entity.DisabilityTreatmentListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 描述：劳动能力鉴定查询
 */
public interface DisabilityTreatmentInterface {

	/**
	 * personId fills the path segment and issue is sent as a query parameter; Retrofit drops a
	 * query parameter whose value is null, so the request then carries no issue filter.
	 */
	@GET("/ehrss-si-person/api/rights/treatment/injury/disability/{personId}")
	void getInfo(@Header("Authorization") String cookie,
				 @Path("personId") String personId,
				 @Query("issue") String issue,
				 HCallback<DisabilityTreatmentListDTO> callback);
}
