/*
 * Turns a Retrofit 1 callback that receives the raw Response into typed onSuccess and onFailure
 * hooks. The constructor used decides whether success decodes the body with JsonUtil through a
 * Jackson TypeReference or through a plain Class. Empty or undecodable results go to onFailure
 * with a coded text. failure maps each RetrofitError kind to a code and, for HTTP errors, parses
 * the error body into the message field before reporting it. cancel makes later success calls do
 * nothing.
 */
package com.neusoft.tianjin.account.common;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.JsonUtil;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * 用于处理请求结果的回调
 * 
 * @param <T>
 */
public abstract class SCallback<T> implements Callback<Response> {
	// 是否点击了cancel
	private boolean isCancel = false;
	// 是否使用的是TypeReference
	private boolean isUseTypeReference = false;
	/**
	 * Written by transactMessage and read just after it in failure, so it holds the text of the
	 * latest HTTP error body.
	 */
	private String message = null;
	private Context context;
	private TypeReference<T> typeReference;
	private Class<T> valueType;

	/**
	 * 该构造用于返回List类型数据
	 * 
	 * @param context
	 * @param typeReference
	 */
	public SCallback(Context context, TypeReference<T> typeReference) {
		this.context = context;
		this.typeReference = typeReference;
		// Only this constructor sets the flag, so success decodes through typeReference here and
		// through valueType otherwise.
		isUseTypeReference = true;
	}

	/**
	 * 该构造用于返回单对象数据
	 * 
	 * @param context
	 * @param valueType
	 */
	public SCallback(Context context, Class<T> valueType) {
		this.context = context;
		this.valueType = valueType;
	}

	/**
	 * 返回正确处理结果后回调此方法
	 * 
	 * @param statusCode
	 * @param headers
	 * @param oRet
	 */
	public abstract void onSuccess(int statusCode, List<Header> headers,
			Response response, T oRet);

	/**
	 * 返回处理异常后回调此方法
	 * 
	 * @param reason
	 * @param statusCode
	 * @param headers
	 */
	public abstract void onFailure(String reason, int statusCode,
			List<Header> headers, String message );
			
	/**
	 * 成功后，调用onSuccess或者onFailure，传递数据
	 */
	@Override
	public void success(Response nResponse, Response response) {
		// Only success checks the cancel flag; failure reports regardless. A null response is
		// dropped without any callback.
		if (isCancel || nResponse == null)
			return;
		
		try {
			// Every empty-data case throws CustomException, which the first catch forwards with
			// its own coded text.
			if (nResponse.getStatus() < 200 || nResponse.getStatus() >= 300){
				throw new CustomException("（3，-800）没有数据，请重试");
			}
			if (nResponse.getBody() == null) {
				throw new CustomException("（2，-800）没有数据，请重试");
			}
			String body = Utils.stream2String(nResponse.getBody().in());
			T oRet;
			if (isUseTypeReference) {
				oRet = JsonUtil.decode(body, typeReference);
			} else {
				oRet = JsonUtil.decode(body, valueType);
			}
			if (oRet == null) {
				throw new CustomException("（1，-800）没有数据，请重试");
			}
			onSuccess(nResponse.getStatus(), nResponse.getHeaders(), nResponse, oRet);
		} catch (CustomException e) {// 如果无数据返回错误
			onFailure(nResponse.getReason(), nResponse.getStatus(),
					nResponse.getHeaders(), e.getMessage());
		} catch (Exception e) {// 网络不稳定
			// Any other exception, such as a read error or a body that JsonUtil cannot map to T,
			// gets the fixed unstable-network text.
			onFailure(nResponse.getReason(), nResponse.getStatus(),
					nResponse.getHeaders(), "（3，-900）网络不稳定，请重试");
		}

	}

	/**
	 * 失败后调用onFailure，传递数据
	 */
	@Override
	public void failure(RetrofitError retrofitError) {
		switch (retrofitError.getKind()) {
		case CONVERSION:// 数据转换错误
			onFailure("请检查网络情况", -1001, null, "（1，-1001）请检查网络情况");
			break;
		case NETWORK:// 网络请求错误
			onFailure("请检查网络情况", -1001, null, "（1，-1001）请检查网络情况");
			break;
		case UNEXPECTED:// 一般程序错误
			onFailure("（1，-1005）未知错误，请重试", -1005, null, "（1，-1005）未知错误，请重试");
			break;
		case HTTP:// 请求返回错误码
			// HTTP errors split by what is available: no response gives -1020, no body gives
			// -1007, and an unparsable body gives -1008. Otherwise the real status goes out with
			// the parsed message.
			if (retrofitError.getResponse() != null) {
				Response response = retrofitError.getResponse();
				if (response.getBody() != null) {
					/**
					 * 解析失败返回的数据，获取错误提示
					 */
					try {
						transactMessage(response.getBody().in());
						onFailure(response.getReason(), response.getStatus(),
								response.getHeaders(), message);
					} catch (Exception e) {
						onFailure(response.getReason(), -1008,
								response.getHeaders(), "（1，-1008）未知错误，请重试");
					}

				} else {
					onFailure(null, -1007, null, "（1，-1007）未知错误，请重试");
				}
			} else {
				onFailure("（1，-1020）未知错误，请重试", -1020, null, "（1，-1020）未知错误，请重试");
			}
			break;
		}

	}

	/**
	 * 根据返回回来的body解析出最终显示的提示文字
	 * 
	 * @param in
	 * @throws Exception
	 */
	private void transactMessage(InputStream in) throws Exception {
		// Parsing into JSONObject first makes any body that is not a JSON object throw, which
		// failure reports as -1008.
		JSONObject object = new JSONObject(Utils.stream2String(in));
		ErrorObject errorObject = JsonUtil.decode(object.toString(),
				ErrorObject.class);
		
		message = errorObject.getError_description();

		// Takes the first non-empty value of error_description, error, message, detail and title;
		// if all are empty, message keeps whatever title returned.
		if (TextUtils.isEmpty(message)) {
			message = errorObject.getError();
			if (TextUtils.isEmpty(message)) {
				message = errorObject.getMessage();
				if (TextUtils.isEmpty(message)) {
					message = errorObject.getDetail();
					if (TextUtils.isEmpty(message)) {
						message = errorObject.getTitle();
					}
				}
			}
		}
	}

	public void cancel() {
		this.isCancel = true;
	}

	public boolean isCancel() {
		return isCancel;
	}

}
