/*
 * Adapts Retrofit 2 callbacks into two abstract methods: onSuccess for 2xx responses, and
 * onFailure with a NetErrorKind and a user-facing message for everything else. HTTP failures are
 * classified by status code and the Error header, transport failures by exception type.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.callback;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.mobile.android.module.lvrip.R;

import java.io.IOException;
import java.net.URLDecoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * lvrip服务的回调：2xx交给onSuccess(应答体可能为null)，其余交给onFailure，附给用户看的提示。
 * 提示取自应答头Error(URL编码)或应答体；858表示令牌刷新失败。
 */
public abstract class ISCallback<T> implements Callback<T> {

    /** 令牌刷新失败 */
    public static final int CODE_REFRESH_FAILED = 858;

    private Context context;

    public ISCallback(Context context, Class<T> cls) {
        this.context = context;
    }

    public abstract void onSuccess(int statusCode, T body);

    public abstract void onFailure(NetErrorKind netErrorKind, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.code(), response.body());
        } else if (response.code() == CODE_REFRESH_FAILED) {
            onFailure(NetErrorKind.AUTH, context.getString(R.string.module_base_msg_error_common_refresh_token_failed_tip));
        } else if (response.code() == 401 || response.code() == 403) {
            onFailure(NetErrorKind.AUTH, errorMessage(response));
        } else if (response.headers().get("Error") != null) {
            onFailure(NetErrorKind.BUSINESS, errorMessage(response));
        } else {
            onFailure(NetErrorKind.HTTP, errorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // JsonProcessingException is itself an IOException, so it must be tested first or
        // conversion errors would be reported as network errors.
        if (t instanceof JsonProcessingException) {
            onFailure(NetErrorKind.CONVERSION, context.getString(R.string.module_base_msg_error_common_conversion));
        } else if (t instanceof IOException) {
            onFailure(NetErrorKind.NETWORK, context.getString(R.string.module_base_msg_error_common_network));
        } else {
            onFailure(NetErrorKind.UNEXPECTED, context.getString(R.string.module_base_msg_error_common_unexpected));
        }
    }

    private String errorMessage(Response<T> response) {
        try {
            String message = response.headers().get("Error");
            if (StrUtil.isNotEmpty(message)) {
                // The header is URL-encoded, e.g. %20 in the value decodes to a space.
                return URLDecoder.decode(message, "UTF-8");
            }
            // The error body can be read only once, and a non-JSON body throws into the catch
            // below.
            JsonNode node = JsonUtil.getMapper().readTree(response.errorBody().string());
            for (String field : new String[]{"error_description", "message", "detail"}) {
                // path gives a missing node with empty text for absent fields, so the first
                // non-empty of the three names wins, e.g. {"message":"busy"} yields busy.
                if (node != null && StrUtil.isNotEmpty(node.path(field).asText())) {
                    return node.path(field).asText();
                }
            }
        } catch (Exception e) {
            // 应答体不是JSON，用下面的通用提示
        }
        return context.getString(R.string.module_base_msg_error_common_http, response.code());
    }
}
