/*
 * Declares a Retrofit POST that registers a user. The mobile number, the captcha, the captcha id
 * and the captcha word are sent as four headers beside the UserRegisterEntity body, and the reply
 * is read as a RegState.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.account.data.RegState;
import com.neusoft.tianjin.account.data.UserRegisterEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * 注册网络访问接口
 * 
 */
public interface RegNetInterface {

	@POST("/uaa/ws/user/person/card")
	void submit(@Header("mobilenumber") String mobilenumber,@Header("captcha")String captcha, @Header("captchaId")String captchaId, @Header("captchaWord")String captchaWord ,@Body UserRegisterEntity user,
            HCallback<RegState> callback);
}
