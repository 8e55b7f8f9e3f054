/*
 * Retrofit declaration of the asynchronous GET that returns one person's detailed injury expenses
 * between a begin issue and an end issue.
 */
package com.neusoft.tianjin.function.tj.gongshang.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryExpensesListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 描述：工伤费用详情查询
 */
public interface InjuryExpensesInterface {

	/**
	 * Same parameters as the expense book query but with a shorter path; a null bound is left out
	 * of the URL, and the result arrives only through the callback.
	 */
	@GET("/ehrss-si-person/api/rights/treatment/injury/expenses/{personId}")
	void getInfo(@Header("Authorization") String cookie,
				 @Path("personId") String personId,
				 @Query("beginIssue") String beginIssue,
				 @Query("endIssue") String endIssue,
				 HCallback<InjuryExpensesListDTO> callback);
}
