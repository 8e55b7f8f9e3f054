/*
 * Adapts Retrofit 1's Callback<Response> into two outcomes. success reads the raw body, rejects a
 * blank one, then decodes it as a String, through a TypeReference, or through a Class, and calls
 * onSuccess with the status and headers. Read and decode errors, and every RetrofitError, go to
 * onFailure with a negative local code or the server's Error-Code header, plus a message from the
 * Error header, from a JSON error body, or a fixed fallback. The context argument is not kept.
 */
package com.neusoft.base.net;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseCallback;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * 业务接口的回调：2xx的应答体解码为T交给onSuccess；
 * 没有应答体的2xx、解码失败和各种错误交给onFailure，附错误码和提示文字。
 * 服务端的提示取自应答头Error(URL编码)，错误码取自应答头Error-Code。
 */
public abstract class HCallback<T> implements Callback<Response> {

    /** 2xx但没有数据 */
    public static final int CODE_NO_DATA = -800;
    /** 数据解析失败 */
    public static final int CODE_JSON = -900;
    /** 服务端没有给出错误码 */
    public static final int CODE_SERVER = -1000;
    /** 网络不通 */
    public static final int CODE_NETWORK = -1001;
    /** 其他错误 */
    public static final int CODE_UNEXPECTED = -1005;

    /**
     * Set only by the TypeReference constructor; when it is set, valueType is null.
     */
    private TypeReference<T> typeReference;

    /**
     * Set only by the Class constructor; when it is set, typeReference is null.
     */
    private Class<T> valueType;

    public HCallback(Context context, Class<T> valueType) {
        this.valueType = valueType;
    }

    public HCallback(Context context, TypeReference<T> typeReference) {
        this.typeReference = typeReference;
    }

    public abstract void onSuccess(int statusCode, List<Header> headers, T oRet);

    public abstract void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable);

    @Override
    public void success(Response result, Response response) {
        String body;
        try {
            body = BaseCallback.readBody(result);
        } catch (Exception e) {
            // A body that cannot be read is reported as a network failure with the real status
            // code.
            onFailure(result.getStatus(), result.getHeaders(), CODE_NETWORK, "请检查网络情况", e);
            return;
        }
        // A whitespace-only body counts as empty.
        if (body.trim().length() == 0) {
            onFailure(result.getStatus(), result.getHeaders(), CODE_NO_DATA, "没有数据，请重试", null);
            return;
        }
        T oRet;
        try {
            // String bodies are passed through undecoded, but only when built with String.class; a
            // TypeReference for String goes through JSON decoding instead.
            if (valueType == String.class) {
                oRet = valueType.cast(body);
            } else if (typeReference != null) {
                oRet = JsonUtil.decode(body, typeReference);
            } else {
                oRet = JsonUtil.decode(body, valueType);
            }
        } catch (Exception e) {
            onFailure(result.getStatus(), result.getHeaders(), CODE_JSON, "数据解析失败，请重试", e);
            return;
        }
        onSuccess(result.getStatus(), result.getHeaders(), oRet);
    }

    @Override
    public void failure(RetrofitError error) {
        Response response = error.getResponse();
        switch (error.getKind()) {
            // A network error has no response, so the status is 0 and the header list is empty
            // rather than null.
            case NETWORK:
                onFailure(0, new ArrayList<Header>(), CODE_NETWORK, "请检查网络情况", error);
                break;
            case HTTP:
                // For HTTP errors a response is present, so status and headers come straight from
                // it.
                onFailure(response.getStatus(), response.getHeaders(), errorCode(response), errorMessage(response), error);
                break;
            default:
                // Conversion and other errors may arrive without a response, hence the null
                // checks.
                onFailure(response != null ? response.getStatus() : 0,
                        response != null ? response.getHeaders() : new ArrayList<Header>(),
                        CODE_UNEXPECTED, "未知错误，请重试", error);
                break;
        }
    }

    /**
     * 应答头Error-Code的值，没有时为CODE_SERVER
     */
    private static int errorCode(Response response) {
        String code = lastHeader(response, "Error-Code");
        try {
            // "Error-Code: 1001 " gives 1001; a missing or non-numeric value gives CODE_SERVER.
            return code != null ? Integer.parseInt(code.trim()) : CODE_SERVER;
        } catch (NumberFormatException e) {
            return CODE_SERVER;
        }
    }

    /**
     * 应答头Error的解码值；没有时取应答体里的error_description/error/message/detail/title
     */
    private static String errorMessage(Response response) {
        String message = lastHeader(response, "Error");
        try {
            if (StrUtil.isNotEmpty(message)) {
                // The header is URL-decoded as UTF-8, so "+" becomes a space.
                return URLDecoder.decode(message, "UTF-8");
            }
            // Falls back to the body: the first listed field with non-empty text wins, and absent
            // fields read as "".
            JsonNode node = JsonUtil.getMapper().readTree(BaseCallback.readBody(response));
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

    private static String lastHeader(Response response, String name) {
        String value = null;
        // Names match case-insensitively, and the last matching header wins.
        for (Header header : response.getHeaders()) {
            if (name.equalsIgnoreCase(header.getName())) {
                value = header.getValue();
            }
        }
        return value;
    }
}
