/*
 * Receives raw Retrofit 1 responses and turns each one into either a typed result or a classified
 * error. success reads the body as UTF-8 text. It decodes that text through JsonUtil with the
 * TypeReference, or passes it through unchanged when the target class is String, or decodes it
 * with the Class. failure maps Retrofit's error kind onto NetErrorKind, and for HTTP errors it
 * also uses the status code and headers. Both error paths go through onFailure(SiNetError), which
 * by default forwards kind and reason to onFailure(kind, msg).
 */
package com.neusoft.si.base.net.callback;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * 自己解码应答体的回调：成功时把应答体解码为T交给onSuccess，失败时按种类交给onFailure
 */
public abstract class BaseCallback<T> implements Callback<Response> {

    /**
     * Each constructor sets only one of typeReference and valueType; when typeReference is
     * non-null, success uses it.
     */
    private TypeReference<T> typeReference;

    private Class<T> valueType;

    public BaseCallback(Context context, TypeReference<T> typeReference) {
        this.typeReference = typeReference;
    }

    public BaseCallback(Context context, Class<T> valueType) {
        this.valueType = valueType;
    }

    public abstract void onSuccess(int statusCode, T response);

    public abstract void onFailure(NetErrorKind kind, String msg);

    /**
     * 默认把失败原因原样交给onFailure(kind, msg)，子类可换成给用户看的提示
     */
    public void onFailure(SiNetError ex) {
        onFailure(ex.getKind(), ex.getReason());
    }

    @Override
    public void success(Response result, Response response) {
        T oRet;
        try {
            String body = readBody(result);
            if (typeReference != null) {
                oRet = JsonUtil.decode(body, typeReference);
            } else if (valueType == String.class) {
                oRet = valueType.cast(body);
            } else {
                oRet = JsonUtil.decode(body, valueType);
            }
        } catch (Exception e) {
            // Any exception while reading or decoding becomes a CONVERSION error instead of a
            // success. String.valueOf turns a null message into the text "null", so the reason is
            // never null.
            onFailure(new SiNetError(NetErrorKind.CONVERSION, String.valueOf(e.getMessage()), result));
            return;
        }
        // onSuccess runs outside the try, so an exception thrown by the subclass is not reported
        // as a conversion error.
        onSuccess(result.getStatus(), oRet);
    }

    @Override
    public void failure(RetrofitError error) {
        NetErrorKind kind;
        switch (error.getKind()) {
            case NETWORK:
                kind = NetErrorKind.NETWORK;
                break;
            case CONVERSION:
                kind = NetErrorKind.CONVERSION;
                break;
            case HTTP:
                // Example: 401 or 403 gives AUTH; 503 with a header named Error gives BUSINESS;
                // 503 without that header, or 404, gives HTTP.
                int status = error.getResponse().getStatus();
                if (status == 401 || status == 403) {
                    kind = NetErrorKind.AUTH;
                } else if (status >= 500 && hasErrorHeader(error.getResponse())) {
                    kind = NetErrorKind.BUSINESS;
                } else {
                    kind = NetErrorKind.HTTP;
                }
                break;
            default:
                kind = NetErrorKind.UNEXPECTED;
                break;
        }
        onFailure(new SiNetError(kind, String.valueOf(error.getMessage()), error.getResponse()));
    }

    private static boolean hasErrorHeader(Response response) {
        for (Header header : response.getHeaders()) {
            // Header names are compared case-sensitively against Error.
            if ("Error".equals(header.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读出应答体文本，没有应答体时为空串
     */
    public static String readBody(Response response) throws IOException {
        // A null response or a response with no body yields an empty string, and that empty string
        // still goes on to the decoder.
        if (response == null || response.getBody() == null) {
            return "";
        }
        InputStream in = response.getBody().in();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes are copied in 4096-byte chunks until read returns -1, then decoded as UTF-8 in one
        // step, so a multi-byte character split across two chunks stays intact.
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
