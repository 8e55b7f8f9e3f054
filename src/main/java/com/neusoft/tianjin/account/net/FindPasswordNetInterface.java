/*
 * Declares two Retrofit calls for recovering a password, a POST to the reauth path and a PUT to
 * the lost-password path, each sending a PasswordEntity body.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.account.data.PasswordEntity;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;

/**
 * 找回密码网络验证提交接口
 * 
 */
public interface FindPasswordNetInterface {

	/**
	 * Takes Retrofit's plain Callback, while volidate below takes an HCallback.
	 */
	@PUT("/user/profile/lost/passwd.action")
	void submit(@Body PasswordEntity user,Callback<PasswordEntity> callback);

	@POST("/user/profile/reauth.action")
	void volidate(@Body PasswordEntity user,HCallback<PasswordEntity> callback);
}
