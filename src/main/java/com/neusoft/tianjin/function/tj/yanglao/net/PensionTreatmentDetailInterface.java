/*
 * Declares a Retrofit GET for one pension payment's detail, selected by person id plus the
 * realGrantDate and repayNumber query values; results arrive asynchronously through the HCallback.
 */
package com.neusoft.tianjin.function.tj.yanglao.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentDetailListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PensionTreatmentDetailInterface {


	@GET("/ehrss-si-person/api/rights/treatment/pension/detail/{personId}")
	void getInfo(@Header("Authorization") String Authorization,
				 @Path("personId") String personId,
				 @Query("realGrantDate") String realGrantDate,
				 @Query("repayNumber") String repayNumber,
				 HCallback<PensionTreatmentDetailListDTO> callback);

}
