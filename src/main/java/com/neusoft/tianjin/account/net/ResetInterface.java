/*
 * Declares a Retrofit PUT that resets a forgotten password. It sends the mobile number and SMS
 * code as headers and the new password data as the body, with no Authorization header.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.tianjin.account.common.RCallback;
import com.neusoft.tianjin.account.data.PassWordResetDTO;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.PUT;

/***
 * 重置密码（忘记密码）
 */
public interface ResetInterface {
	@PUT("/uaa/ws/password/reset")
	void doReset(
			@Header("mobilenumber") String mobilenumber,  //手机号
			@Header("captcha") String captcha,		//短信验证码
			@Body PassWordResetDTO data,
			RCallback callback);
}
