/*
 * Declares two Retrofit POSTs on the same SMS captcha path that differ only in callback type:
 * getPhoneVerify1 takes an SCallback of Response and getPhoneVerify takes an RCallback.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.tianjin.account.common.RCallback;
import com.neusoft.tianjin.account.common.SCallback;
import com.neusoft.tianjin.account.data.GetCaptchaDTO;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 短信验证码接口
 */
public interface SmsInterface {
	/**
	 * The two path values are filled into the URL in the order the template gives them: request
	 * type first, then the number.
	 */
	@POST("/uaa/captcha/sm/{requestType}/{mobilenumber}")
	void getPhoneVerify1(@Path("requestType") String requestType,
			@Path("mobilenumber") String mobileNumber, @Body GetCaptchaDTO data,
			SCallback<Response> callback);
	
	@POST("/uaa/captcha/sm/{requestType}/{mobilenumber}")
	void getPhoneVerify(@Path("requestType") String requestType,
			@Path("mobilenumber") String mobileNumber, @Body GetCaptchaDTO data,
			RCallback callback);
}
