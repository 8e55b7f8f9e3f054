/*
 * Declares a Retrofit GET that lists a person's pension payments between beginTime and endTime,
 * sending the token as the Authorization header and delivering a PensionTreatment to the callback
 * asynchronously.
 */
package com.neusoft.tianjin.function.tj.yanglao.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatment;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TreatmentPensionInterface {

	/**
	 * 待遇领取明细查询
	 * @param Authorization
	 * @param personId
	 * @param beginTime
	 * @param endTime
	 * @param callback
	 */
	@GET("/ehrss-si-person/api/rights/treatment/pension/{personId}")
	void getInfo(@Header("Authorization") String Authorization,
				 @Path("personId") String personId,
				 @Query("beginTime") String beginTime,
				 @Query("endTime") String endTime,
				 HCallback<PensionTreatment> callback);

}
