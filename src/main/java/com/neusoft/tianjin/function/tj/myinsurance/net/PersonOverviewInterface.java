/*
 * Declares one authenticated GET that fetches a person's overview by person number, passing the
 * Authorization value through and returning one object via HCallback.
 */
package com.neusoft.tianjin.function.tj.myinsurance.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonOverviewEntity;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface PersonOverviewInterface {
	@GET("/ehrss-si-person/api/rights/persons/overview/{personNumber}")
	void getInfo(
			@Header("Authorization")String token,
			@Path("personNumber") String personNumber, 
			HCallback<PersonOverviewEntity> callback);
}
