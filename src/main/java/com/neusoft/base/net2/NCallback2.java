/*
 * Retrofit 2 counterpart of HCallback. A 2xx with a body goes to onSuccessful. A 2xx without a
 * body, such as a 204, goes to onFail with CODE_NO_DATA. Other statuses take their code from the
 * Error-Code header and their message from the Error header or the JSON error body. A transport
 * failure goes to onFail with status 0. Error codes and messages are shared with HCallback, so
 * both callback styles report alike.
 */
package com.neusoft.base.net2;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.neusoft.base.net.HCallback;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.StrUtil;

import java.net.URLDecoder;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 2的回调，错误的约定与HCallback相同
 */
public abstract class NCallback2<T> implements Callback<T> {

    /**
     * The context is accepted but not kept.
     */
    public NCallback2(Context context) {
    }

    public abstract void onSuccessful(int statusCode, Headers headers, T oRet);

    public abstract void onFail(int statusCode, Headers headers, int infoCode, String infoMessage, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccessful(response.code(), response.headers(), response.body());
        } else if (response.isSuccessful()) {
            onFail(response.code(), response.headers(), HCallback.CODE_NO_DATA, "没有数据，请重试", null);
        } else {
            // HTTP errors carry real headers but a null throwable.
            onFail(response.code(), response.headers(), errorCode(response), errorMessage(response), null);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Here headers are null, unlike HCallback's empty list, so onFail must check before using
        // them.
        onFail(0, null, HCallback.CODE_NETWORK, "请检查网络情况", t);
    }

    private static int errorCode(Response<?> response) {
        try {
            // A missing header makes get return null, and the resulting NullPointerException is
            // caught as a RuntimeException, giving CODE_SERVER just like a non-numeric value.
            return Integer.parseInt(response.headers().get("Error-Code").trim());
        } catch (RuntimeException e) {
            return HCallback.CODE_SERVER;
        }
    }

    private static String errorMessage(Response<?> response) {
        try {
            String message = response.headers().get("Error");
            if (StrUtil.isNotEmpty(message)) {
                return URLDecoder.decode(message, "UTF-8");
            }
            // string() consumes the error body, so it can be read only once; a null error body is
            // caught and yields the generic message.
            JsonNode node = JsonUtil.getMapper().readTree(response.errorBody().string());
            for (String field : new String[]{"error_description", "error", "message", "detail", "title"}) {
                if (node != null && StrUtil.isNotEmpty(node.path(field).asText())) {
                    return node.path(field).asText();
                }
            }
        } catch (Exception e) {
            // 应答体不是JSON，用下面的通用提示
        }
        return "未知错误，请重试";
    }
}
