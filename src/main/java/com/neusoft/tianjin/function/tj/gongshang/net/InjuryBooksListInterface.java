/*
 * Retrofit declaration of the asynchronous GET that returns one person's injury expense book
 * entries between a begin issue and an end issue.
 */
package com.neusoft.tianjin.function.tj.gongshang.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryBooksListDTO;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 描述：工伤费用清单查询
 */
public interface InjuryBooksListInterface {

	/**
	 * Both period bounds are query parameters; a null bound is left out of the URL, and the result
	 * is delivered only through the callback.
	 */
	@GET("/ehrss-si-person/api/rights/treatment/injury/expenses/book/{personId}")
	void getInfo(@Header("Authorization") String cookie,
				 @Path("personId") String personId,
				 @Query("beginIssue") String beginIssue,
				 @Query("endIssue") String endIssue,
				 HCallback<InjuryBooksListDTO> callback);
}
