package com.neusoft.tianjin.function.syyb.payment.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.payment.activity.entity.PaymentRecordEntity;
import com.neusoft.tianjin.function.syyb.payment.activity.entity.PaymentRequestEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * 缴费记录-网络访问接口
 * 
 */
public interface PaymentNetInterface {

	/**
	 * 个人缴费记录查询
	 */
	@POST("/unifyinter.action")
	void list(@Header("bns") String proCode, @Body CommRequestParam<PaymentRequestEntity> requestParm,
			HCallback<HPaginationEntity<PaymentRecordEntity>> callback);
}
