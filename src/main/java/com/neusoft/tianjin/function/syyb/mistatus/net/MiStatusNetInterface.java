/*
 * Declares a Retrofit endpoint that posts a common request envelope with empty content to the
 * unified action path, sending the bns value as a header. The paged list of MiStatusEntity rows
 * comes back through the callback.
 */
package com.neusoft.tianjin.function.syyb.mistatus.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.neusoft.tianjin.function.syyb.mistatus.data.MiStatusEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface MiStatusNetInterface {
	@POST("/unifyinter.action")
	public void list(@Header("bns") String bns, @Body CommRequestParam<EmptyData> requestParam,
					 HCallback<HPaginationEntity<MiStatusEntity>> callback);
}
