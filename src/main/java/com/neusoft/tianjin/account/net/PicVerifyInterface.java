/*
 * Declares Retrofit GETs for image captchas. Two calls share one path and differ only in callback
 * type, and a third fetches a captcha by id.
 */
package com.neusoft.tianjin.account.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.account.common.SCallback;
import com.neusoft.tianjin.account.data.VerifyDTO;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;

//获取图片验证码
public interface PicVerifyInterface {
	@GET("/uaa/captcha/img")
	void getPicNextVerify(HCallback<VerifyDTO> callback);
	
	@GET("/uaa/captcha/img")
	void getPicNextVerify1(SCallback<VerifyDTO> callback);

	/**
	 * A Callback of Response hands back the raw HTTP response, not a converted body, so the caller
	 * reads the image bytes itself.
	 */
	@GET("/uaa/captcha/img/{id}")
	void getPicVerify(@Path("id") String id,Callback<Response> callback);
}
