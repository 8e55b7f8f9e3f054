/*
 * Declares one asynchronous GET that puts a person number in the path and returns a list, sending
 * no Authorization header.
 */
package com.neusoft.tianjin.function.tj.myinsurance.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonalNoInfo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

public interface PersonNoInfoInterface {
	// 参保信息
	@GET("/rights/insure/{person_no}")
	void getInfo(@Path("person_no") String personNo, HCallback<List<PersonalNoInfo>> callback);
}
