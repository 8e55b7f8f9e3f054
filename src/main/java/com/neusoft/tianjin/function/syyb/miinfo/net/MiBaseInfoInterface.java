/*
 * Declares a Retrofit endpoint that posts a common request envelope with empty content to the
 * unified action path. The bns value is sent as a header, and the result arrives as MiBaseInfoData
 * through the callback.
 */
package com.neusoft.tianjin.function.syyb.miinfo.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.neusoft.tianjin.function.syyb.miinfo.data.MiBaseInfoData;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface MiBaseInfoInterface {
	@POST("/unifyinter.action")
	public void getMiBaseInfo(@Header("bns") String bns, @Body CommRequestParam<EmptyData> requestParam,
							  HCallback<MiBaseInfoData> callback);
}
